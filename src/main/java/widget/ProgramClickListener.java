package widget;

import android.content.Intent;
import android.view.View;

import app.config.AppConfig;
import app.ui.list.EpgTimelineAdapter;

import com.lantabex.activity.EPGOneActivity;
import com.lantabex.activity.ExoPlayerLiveActivity;

/**
 * Click on a programme of the TV guide (EpgTimelineAdapter, kind 2, the only kind the app creates): plays the row's
 * channel in the live player, with the guide's channels as the player's list.
 */
public final class ProgramClickListener implements View.OnClickListener {

    public final EpgTimelineAdapter adapter;
    public final int position;
    public final int kind;

    public ProgramClickListener(EpgTimelineAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EPGOneActivity activity = (EPGOneActivity) adapter.listener.value;
        activity.selectPosition(position, false);
        AppConfig.failedRequestCount = position;
        AppConfig.eventQueue.clear();
        AppConfig.eventQueue.addAll(activity.liveChannels);
        activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
    }
}
