package pf;

import com.lantabex.activity.ExoPlayerLiveActivity;

/**
 * Kind 4: the live player's clock and resolution label, refreshed every second while the screen is started
 * (posted in onStart, removed in onStop).
 */
public final class PeriodicUpdateRunnable implements Runnable {

    public static final long INTERVAL_MS = 1000L;

    public final ExoPlayerLiveActivity activity;
    public final int kind;

    public PeriodicUpdateRunnable(ExoPlayerLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.updateResolutionLabel();
        activity.handler.postDelayed(this, INTERVAL_MS);
    }
}
