package callbacks;

import com.lantabex.activity.ExoPlayerLiveActivity;

/**
 * The live player behind its URL list (ActionClickListener kind 13).
 */
public final class LiveStreamCallback {
    public final ExoPlayerLiveActivity activity;

    public LiveStreamCallback(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }
}
