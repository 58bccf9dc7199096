/*
 * Replacement for the private update lambda of work-runtime's WorkerUpdater, which the merged library piece
 * app/dispatch2/TaskRunner calls as WorkerUpdater.b(future, workManager, request): the future follows the update of
 * the work, handing on to WorkerUpdater.updateWorkImpl.
 */
package app.work;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.futures.SettableFuture;

public final class WorkerUpdater {
    public static void b(SettableFuture future, WorkManagerImpl workManager, WorkRequest request) {
        try {
            future.setFuture(androidx.work.impl.WorkerUpdater.updateWorkImpl(workManager, request));
        } catch (Throwable e) {
            future.setException(e);
        }
    }
}
