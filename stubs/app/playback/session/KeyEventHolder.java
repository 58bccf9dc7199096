/*
 * Replacement for media3-session's pending media key holder, as the merged library piece app/dispatch2/TaskRunner
 * reads it (app.playback.session.KeyEventHolder): its dispatcher and pending task.
 */
package app.playback.session;

public final class KeyEventHolder {
    public final KeyEventDispatcher dispatcher;
    public Runnable pendingTask;

    public KeyEventHolder(KeyEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
