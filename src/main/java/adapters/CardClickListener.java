package adapters;

import android.content.Intent;
import android.view.View;

import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.LocalStorageActivity;

import app.callbacks.LocalStorageCallbacks;
import app.ui.list.HomeAdapter;
import model.VideoItem;

/**
 * A tap on a card of the local-storage video grid (HomeAdapter's card mode, kind 5): the device video plays in the
 * player as a local file.
 */
public final class CardClickListener implements View.OnClickListener {

    public final HomeAdapter adapter;
    public final int position;
    public final int kind;

    public CardClickListener(HomeAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        VideoItem video = (VideoItem) adapter.items.get(position);
        LocalStorageActivity activity = ((LocalStorageCallbacks) adapter.context).activity;
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "local");
        intent.putExtra("video_name", video.title);
        intent.putExtra("video_url", video.path);
        activity.startActivity(intent);
    }
}
