/*
 * Replacement for media3-session's ControllerCb task, as the merged library piece app/dispatch3/MultiTypeHolder queues
 * it (app.playback.session.SessionTask).
 */
package app.playback.session;

public interface SessionTask {
    void run(Object controllerCallback, int seq);
}
