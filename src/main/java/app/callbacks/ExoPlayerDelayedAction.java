package app.callbacks;

import com.lantabex.activity.ExoPlayerActivity;

/**
 * Kind 2: an episode has ended with autoplay on (is_autoplay_epg), so the next one plays.
 */
public final class ExoPlayerDelayedAction implements Runnable {

    public final ExoPlayerActivity activity;
    public final int kind;

    public ExoPlayerDelayedAction(ExoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.playNextEpisode();
        }
    }
}
