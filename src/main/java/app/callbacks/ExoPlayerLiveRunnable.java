/*
 * Runs one deferred step on the live player activity, picked by the action index. It either
 * unlocks the screen, hides the lock overlay, advances the shared AppConfig.failedRequestCount
 * index through AppConfig.eventQueue and recreates the activity, or, for any other value, plays
 * the current channel.
 */
package app.callbacks;

import com.lantabex.activity.ExoPlayerLiveActivity;

import app.config.AppConfig;

public final class ExoPlayerLiveRunnable implements Runnable {

    public final int action;
    public final ExoPlayerLiveActivity activity;
    public ExoPlayerLiveRunnable(ExoPlayerLiveActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                this.activity.setScreenLocked(false);
                break;
            }
            case 1: {
                this.activity.hideLockOverlay();
                break;
            }
            case 2: {
                // advance to the next entry, wrapping around to the first
                int lastIndex = AppConfig.eventQueue.size() - 1;
                // With five queued entries lastIndex is 4, so index 2 becomes 3 and index 4 wraps
                // to 0. An empty queue gives lastIndex -1, so the index resets to 0.
                int current = AppConfig.failedRequestCount;
                if (current < lastIndex) {
                    AppConfig.failedRequestCount = current + 1;
                } else {
                    AppConfig.failedRequestCount = 0;
                }

                this.activity.recreate();
                break;
            }
            default: {
                this.activity.playCurrentChannel();
            }
        }

    }

}
