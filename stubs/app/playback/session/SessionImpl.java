/*
 * Replacement for media3-session's MediaSessionImpl, as the merged library piece app/dispatch3/MultiTypeHolder reads
 * it (app.playback.session.SessionImpl): its player's commands, its handler, whether released.
 */
package app.playback.session;

import android.os.Handler;

import app.playback.player.PlayerCommands;

public class SessionImpl {
    public final Handler handler;
    public final PlayerWrapper playerWrapper;
    private boolean released;

    public SessionImpl(Handler handler, PlayerWrapper playerWrapper) {
        this.handler = handler;
        this.playerWrapper = playerWrapper;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    public interface PlayerWrapper {
        PlayerCommands getAvailableCommands();
    }
}
