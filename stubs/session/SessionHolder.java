/*
 * Replacement for media3-session's MediaControllerImplLegacy, as the merged library piece app/dispatch2/TaskRunner
 * reads it (session.SessionHolder): its listener.
 */
package session;

public final class SessionHolder {
    public final tracking.EventDispatcher dispatcher;

    public SessionHolder(tracking.EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
