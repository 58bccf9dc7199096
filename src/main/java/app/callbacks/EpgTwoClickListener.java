/*
 * Handles clicks for an EPGTwoActivity: mode 0 closes the screen, and any other mode starts live
 * playback of the activity's channel list.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.config.AppConfig;

import com.lantabex.activity.EPGTwoActivity;
import com.lantabex.activity.ExoPlayerLiveActivity;

import java.util.ArrayList;

public final class EpgTwoClickListener implements View.OnClickListener {

    public final int mode;

    public final EPGTwoActivity activity;

    public EpgTwoClickListener(EPGTwoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                // With no live channels the click does nothing. Otherwise the selected position
                // and the channels go into AppConfig's static fields, with eventQueue emptied
                // first, before ExoPlayerLiveActivity starts. The intent itself carries no extras.
                if (!activity.liveChannels.isEmpty()) {
                    AppConfig.failedRequestCount = activity.selectedPosition;
                    ArrayList arrayList = AppConfig.eventQueue;
                    if (!arrayList.isEmpty()) {
                        arrayList.clear();
                    }
                    arrayList.addAll(activity.liveChannels);
                    Intent intent = new Intent(activity, ExoPlayerLiveActivity.class);
                    activity.startActivity(intent);
                }
            }
        }
    }

}
