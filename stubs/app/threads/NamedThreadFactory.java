/*
 * Replacement for Glide's ActiveResources thread factory, as the merged library piece app/dispatch3/MultiTypeHolder
 * makes its executor with it (app.threads.NamedThreadFactory(kind)): background threads named glide-active-resources.
 */
package app.threads;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public NamedThreadFactory(int kind) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "glide-active-resources");
        thread.setDaemon(true);
        return thread;
    }
}
