/*
 * Stops radio playback in a RadioActivity when a broadcast arrives. Mode 0 reacts to the phone
 * call state; any other mode pauses on every broadcast it receives.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.util.AppUtils;

import com.lantabex.activity.RadioActivity;


public final class PhoneStateReceiver extends BroadcastReceiver {

    public final int mode;

    public final RadioActivity activity;

    public PhoneStateReceiver(RadioActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0: {
                String extraState = intent.getStringExtra("state");
                try {
                    // Only an off-hook or ringing state stops playback; idle leaves it alone. A
                    // missing state extra or player throws inside the try and is ignored, leaving
                    // playback as it was.
                    if (activity.player.getPlayWhenReady() && (extraState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || extraState.equals(TelephonyManager.EXTRA_STATE_RINGING))) {
                        activity.player.setPlayWhenReady(false);
                    }
                } catch (Exception e) {
                }
                break;
            }
            default: {
                try {
                    // Goes through the activity's pausePlayer, and only while playback is set to
                    // run.
                    if (activity.player.getPlayWhenReady()) {
                        activity.pausePlayer();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

}
