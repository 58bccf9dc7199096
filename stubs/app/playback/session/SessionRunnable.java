/*
 * Replacement for media3-session's controller disconnection notice, as the merged library piece
 * app/dispatch3/MultiTypeHolder posts it (app.playback.session.SessionRunnable(session, controller, kind)).
 */
package app.playback.session;

public final class SessionRunnable implements Runnable {
    private final SessionImpl session;
    private final ControllerInfo controller;

    public SessionRunnable(SessionImpl session, ControllerInfo controller, int kind) {
        this.session = session;
        this.controller = controller;
    }

    @Override
    public void run() {
        if (session instanceof Listener) {
            ((Listener) session).onDisconnected(controller);
        }
    }

    public interface Listener {
        void onDisconnected(ControllerInfo controller);
    }
}
