package volume;

import android.app.Activity;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

import com.lantabex.utils.player.CustomPlayerView;

/**
 * Volume keys of the players: the music stream's volume, and past its maximum a loudness boost, both shown on the
 * player view's indicator line.
 */
public final class VolumeUtils {

    /** Each press past the maximum raises the boost by 2 dB, up to 10 dB. */
    public static final int BOOST_STEP_MB = 200;
    public static final int BOOST_MAX_MB = 1000;

    private VolumeUtils() {
    }

    /** The music stream's current volume, or its maximum when max is true. */
    public static int getVolume(Activity activity, boolean max, AudioManager audioManager) {
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** One step up or down from current, kept within 0 and the maximum. */
    public static void setVolume(Activity activity, AudioManager audioManager, CustomPlayerView playerView, boolean raise, int current) {
        int max = getVolume(activity, true, audioManager);
        int volume = Math.max(0, Math.min(max, current + (raise ? 1 : -1)));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        playerView.setCustomErrorMessage(" " + volume);
    }

    /** At the maximum volume: raises the loudness boost when allowed, and shows the maximum with the boost. */
    public static void setLoudnessVolume(CustomPlayerView playerView, LoudnessEnhancer loudnessEnhancer, boolean raise, boolean canBoost, int max) {
        int gain = 0;
        if (loudnessEnhancer != null) {
            gain = (int) loudnessEnhancer.getTargetGain();
            if (canBoost && raise && gain < BOOST_MAX_MB) {
                gain = Math.min(BOOST_MAX_MB, gain + BOOST_STEP_MB);
                loudnessEnhancer.setTargetGain(gain);
                loudnessEnhancer.setEnabled(true);
            }
        }
        playerView.setCustomErrorMessage(gain > 0 ? " " + max + " +" + gain / 100 + " dB" : " " + max);
    }
}
