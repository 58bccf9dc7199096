/*
 * Replacement for a lambda of media3-session's ConnectedControllersManager that the app's shrinker merged and placed
 * in androidx.work.impl (c_2(manager, task, runningSynchronously, record, continueProcessing, kind)): runs the
 * controller's task, then carries on with the queue.
 */
package androidx.work.impl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2 implements Runnable {
    private final app.dispatch3.MultiTypeHolder manager;
    private final app.playback.session.SessionTask task;
    private final AtomicBoolean runningSynchronously;
    private final app.playback.session.SessionState record;
    private final AtomicBoolean continueProcessing;

    public c_2(app.dispatch3.MultiTypeHolder manager, app.playback.session.SessionTask task, AtomicBoolean runningSynchronously,
            app.playback.session.SessionState record, AtomicBoolean continueProcessing, int kind) {
        this.manager = manager;
        this.task = task;
        this.runningSynchronously = runningSynchronously;
        this.record = record;
        this.continueProcessing = continueProcessing;
    }

    @Override
    public void run() {
        task.run(record.key, 0);
        if (runningSynchronously.get()) {
            continueProcessing.set(true);
        } else {
            manager.processCallbackQueue(record);
        }
    }
}
