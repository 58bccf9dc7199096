/*
 * Replacement for media3-session's task that plays or pauses on a media key, as the merged library piece
 * app/dispatch2/TaskRunner dispatches it (app.playback.session.KeyEventTask(session, kind)).
 */
package app.playback.session;

public final class KeyEventTask implements Runnable {
    public final playback.SessionImpl session;
    public final int kind;

    public KeyEventTask(playback.SessionImpl session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        session.playPause();
    }
}
