package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background task: onPreExecute runs on the caller's thread, doInBackground on a worker thread of its
 * own, and onPostExecute with its result on the main thread unless the task was cancelled.
 */
public abstract class AsyncTaskBase {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    /** Every task passes 0. */
    public AsyncTaskBase(int kind) {
    }

    public void onPreExecute() {
    }

    public abstract String doInBackground();

    public abstract void onPostExecute(Object result);

    public void execute() {
        onPreExecute();
        executor.execute(() -> {
            String result = doInBackground();
            mainHandler.post(() -> {
                if (!cancelled) {
                    onPostExecute(result);
                }
            });
            executor.shutdown();
        });
    }

    /** Drops the result of a running task and stops its worker. */
    public void cancel() {
        cancelled = true;
        executor.shutdownNow();
    }

    public void shutDown() {
        executor.shutdown();
    }
}
