/*
 * Replacement for media3's ExoPlayerImpl audio session part, as the merged library piece app/dispatch/DispatchRunnable
 * reads it (player.PlayerController): the context and the audio session holder.
 */
package player;

import android.content.Context;

public final class PlayerController {
    public final Context context;
    public final session.AudioSessionHolder audioSession;

    public PlayerController(Context context, session.AudioSessionHolder audioSession) {
        this.context = context;
        this.audioSession = audioSession;
    }
}
