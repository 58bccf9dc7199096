/*
 * Replacement for media3's AudioManagerCompat.getAudioManager, which the merged library piece
 * app/dispatch/DispatchRunnable calls as audio.AudioManagerHelper.getAudioManager(context).
 */
package audio;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagerHelper {
    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
