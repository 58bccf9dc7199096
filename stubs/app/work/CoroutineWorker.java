/*
 * Replacement for work-runtime's CoroutineWorker cancellation lambda, which the merged library piece
 * app/dispatch/DispatchRunnable calls as CoroutineWorker.a(worker): the worker's coroutine job is cancelled once its
 * future is.
 */
package app.work;

import kotlinx.coroutines.Job;

public abstract class CoroutineWorker {
    public Job job;

    public static void a(CoroutineWorker worker) {
        if (worker.job != null) {
            worker.job.cancel(null);
        }
    }
}
