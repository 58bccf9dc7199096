package app.callbacks;

import com.lantabex.activity.ExoPlayerActivity;

/**
 * Kind 1: the VOD player's unlock button, once its pulse has ended, unlocks the screen.
 */
public final class PlayerActionRunnable implements Runnable {

    public final ExoPlayerActivity activity;
    public final int kind;

    public PlayerActionRunnable(ExoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.setLocked(false);
    }
}
