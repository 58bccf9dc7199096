package controls;

import com.lantabex.activity.ExoPlayerActivity;

/**
 * Posted actions of the VOD player: kind 0 hides the lock overlay's content again after its delay, kind 3 starts
 * playback once the screen is built.
 */
public final class HideControlsRunnable implements Runnable {

    public final ExoPlayerActivity activity;
    public final int kind;

    public HideControlsRunnable(ExoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.hideLockOverlay();
        } else {
            activity.preparePlayer();
        }
    }
}
