package callbacks;

import com.lantabex.activity.ExoPlayerActivity;

/**
 * The player behind its URL list (ActionClickListener kind 17).
 */
public final class PlayerCallback {
    public final ExoPlayerActivity activity;

    public PlayerCallback(ExoPlayerActivity activity) {
        this.activity = activity;
    }
}
