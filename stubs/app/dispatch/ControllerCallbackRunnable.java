/*
 * Replacement for media3-session's task runner for a controller, as the merged library piece
 * app/dispatch3/MultiTypeHolder posts it (app.dispatch.ControllerCallbackRunnable(session, controller, callback)).
 */
package app.dispatch;

public final class ControllerCallbackRunnable implements Runnable {
    private final Object session;
    private final Object controller;
    private final Runnable callback;

    public ControllerCallbackRunnable(Object session, Object controller, Runnable callback) {
        this.session = session;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.run();
    }
}
