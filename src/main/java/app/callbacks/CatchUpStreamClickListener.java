/*
 * Opens the catch-up programme guide for a tapped stream. The item at the clicked position in the
 * activity's items list supplies the stream id, name and icon, which are passed as intent extras
 * to CatchUpEpgActivity.
 */
package app.callbacks;

import android.content.Intent;

import app.interfaces.AdNavigator;

import com.lantabex.activity.CatchUpEpgActivity;
import com.lantabex.activity.CatchUpLiveActivity;

public final class CatchUpStreamClickListener implements AdNavigator {

    public final CatchUpLiveActivity activity;

    public CatchUpStreamClickListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        intent.putExtra("stream_id", activity.items.get(position).streamId);
        intent.putExtra("stream_name", activity.items.get(position).name);
        intent.putExtra("stream_icon", activity.items.get(position).streamIcon);
        activity.startActivity(intent);
    }
}
