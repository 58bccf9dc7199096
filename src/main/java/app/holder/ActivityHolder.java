package app.holder;

import android.app.Activity;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.FilterActivity;
import com.lantabex.activity.FilterPlaylistActivity;

import java.util.ArrayList;

import callbacks.DataCallback;

/**
 * A screen handed to a callback together with the kind of callback it stands for (kind 24 the player's cast
 * session, 25 and 26 the filter screens' category loads, and so on); the callback reaches the screen through owner.
 */
public class ActivityHolder implements SessionManagerListener<CastSession>, DataCallback {

    public final Activity owner;
    public final int kind;

    public ActivityHolder(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * The speed test's listener (NetworkSpeedActivity.meterListener): a report of the running test (the rate of its
     * last step) or of the finished one (its average) goes to the screen.
     */
    public void onReport(app.speedtest.SpeedResult result) {
        com.lantabex.activity.NetworkSpeedActivity activity = (com.lantabex.activity.NetworkSpeedActivity) owner;
        double speed = (result.progress >= 100 ? result.totalRate : result.currentRate) / 1000000.0;
        activity.runOnUiThread(new app.callbacks.SpeedFinishRunnable(this, (float) speed, speed, activity.uploadSpeed, result));
    }

    /** Kinds 25 and 26: the filter screens' categories start loading. */
    @Override
    public void onStart() {
    }

    /** Kind 25: the live categories of FilterActivity; kind 26: the playlist groups of FilterPlaylistActivity. */
    @Override
    public void onLoadResult(ArrayList list, String status) {
        if (owner.isFinishing()) {
            return;
        }
        if (kind == 25) {
            ((FilterActivity) owner).showCategories(list);
        } else {
            ((FilterPlaylistActivity) owner).showCategories(list);
        }
    }

    /** Kind 24: a Cast session of the VOD player has started; the item plays on the device, not here. */
    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        startCasting(session);
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        startCasting(session);
    }

    public void startCasting(CastSession session) {
        ExoPlayerActivity activity = (ExoPlayerActivity) owner;
        activity.castSession = session;
        activity.setPlayWhenReady(false);
        activity.loadCastMedia();
    }

    /** Kind 24: the Cast session is over; playback goes on here. */
    @Override
    public void onSessionEnded(CastSession session, int error) {
        ExoPlayerActivity activity = (ExoPlayerActivity) owner;
        activity.castSession = null;
        activity.setPlayWhenReady(true);
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
