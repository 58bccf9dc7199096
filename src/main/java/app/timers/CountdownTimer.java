package app.timers;

import android.app.Activity;
import android.os.CountDownTimer;

import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.ExoPlayerLiveActivity;

import of.AdCallback;

/**
 * The players' in-playback ad break (kind 1 the VOD player, 2 the live player), started once playback is ready while
 * the ads flag AppConfig.isAppForeground is on: when the time is up, playback pauses for a rewarded ad, then goes on
 * and the next break is counted.
 */
public final class CountdownTimer extends CountDownTimer implements AdCallback {

    public final Activity activity;
    public final long timeoutMillis;
    public final int kind;

    public CountdownTimer(Activity activity, long timeoutMillis, int kind) {
        super(timeoutMillis, timeoutMillis);
        this.activity = activity;
        this.timeoutMillis = timeoutMillis;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 1) {
            ExoPlayerActivity player = (ExoPlayerActivity) activity;
            player.setPlayWhenReady(false);
            player.settingsHelper.showRewardedAd(true, false, this);
        } else {
            ExoPlayerLiveActivity player = (ExoPlayerLiveActivity) activity;
            player.setPlaying(false);
            player.settingsHelper.showRewardedAd(true, false, this);
        }
    }

    /** The ad is over, skipped or not shown. */
    @Override
    public void onComplete() {
        if (activity.isFinishing()) {
            return;
        }
        CountDownTimer next = timeoutMillis > 0 ? new CountdownTimer(activity, timeoutMillis, kind).start() : null;
        if (kind == 1) {
            ExoPlayerActivity player = (ExoPlayerActivity) activity;
            player.setPlayWhenReady(true);
            player.hideTimer = next;
        } else {
            ExoPlayerLiveActivity player = (ExoPlayerLiveActivity) activity;
            player.setPlaying(true);
            player.hideTimer = next;
        }
    }
}
