/*
 * Replacement for work-runtime's ConstraintTrackingWorker of its Java releases, whose background lambda the merged
 * library piece app/tasks/TaskRunnable calls as ConstraintTrackingWorker.a(worker): it runs the worker's constraint-
 * tracking work (private in the real class).
 */
package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class ConstraintTrackingWorker extends ListenableWorker {
    protected ConstraintTrackingWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    /** Sets up the delegate worker and runs it while its constraints hold. */
    public abstract void setupAndRunConstraintTrackingWork();

    public static void a(ConstraintTrackingWorker worker) {
        worker.setupAndRunConstraintTrackingWork();
    }
}
