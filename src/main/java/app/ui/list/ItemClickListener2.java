/*
 * Handles row clicks for two different lists, chosen by action: 0 for the single-stream list and
 * any other value for the sign-in device list. Both paths check connectivity first and only show
 * an error message when offline. For a stream, it stores login_type "single_stream" in shared
 * preferences and starts ExoPlayerActivity with the stream's name and URL. For a device, it starts
 * a RequestTask against the device's host with credentials built from its username and token.
 */
package app.ui.list;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.SignInDeviceActivity;
import com.lantabex.activity.SingleStreamActivity;

import java.util.List;

import app.util.AppUtils;
import app.catalog.RequestTask;
import dispatch.ResultHandler;
import app.playback.session.SessionDispatcher;
import data.ApiClient;
import adapters.SingleStreamAdapter;
import model.PlaylistAccount;
import model.SingleItem;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int action;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    /**
     * Fixed when the listener is built. It indexes the activity's own streams or deviceList, while
     * the holder's current position indexes the adapter's items.
     */
    public final int position;

    public ItemClickListener2(androidx.recyclerview.widget.RecyclerView.Adapter adapter, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int mode = action;
        int pos = position;
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = this.holder;
        androidx.recyclerview.widget.RecyclerView.Adapter baseAdapter = this.adapter;
        switch (mode) {
            case 0:
                SingleStreamAdapter adapter = (SingleStreamAdapter) baseAdapter;
                UrlItemHolder vHolder = (UrlItemHolder) viewHolder;
                SessionDispatcher sessionDispatcher = (SessionDispatcher) adapter.dispatcher;
                SingleItem singleItem = (SingleItem) ((List) adapter.items).get(vHolder.getPosition());
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) sessionDispatcher.target;
                int emptyStateId = SingleStreamActivity.EMPTY_STATE_ID;
                if (!NetworkUtils.isConnected(singleStreamActivity)) {
                    // When offline, nothing is stored and no screen is started.
                    Toasty.makeText(singleStreamActivity, singleStreamActivity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    new ApiClient(singleStreamActivity);
                    // The login type is saved before the player starts. apply writes to disk
                    // asynchronously.
                    SharedPreferences.Editor editor = singleStreamActivity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0).edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    Intent intent = new Intent(singleStreamActivity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    // The name and URL both come from the activity's streams at the captured
                    // position.
                    intent.putExtra("video_name", ((SingleItem) singleStreamActivity.streams.get(pos)).name);
                    intent.putExtra("video_url", ((SingleItem) singleStreamActivity.streams.get(pos)).url);
                    singleStreamActivity.startActivity(intent);
                }
                return;
            default:
                HomeAdapter homeAdapter2 = (HomeAdapter) baseAdapter;
                UserNameViewHolder userNameViewHolder = (UserNameViewHolder) viewHolder;
                SessionDispatcher sessionDispatcher2 = (SessionDispatcher) homeAdapter2.extraData;
                PlaylistAccount playlistAccount = (PlaylistAccount) homeAdapter2.items.get(userNameViewHolder.getPosition());
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) sessionDispatcher2.target;
                // The device to sign in with is read from the activity's deviceList at the
                // captured position, before the connectivity check.
                PlaylistAccount otherDevice = (PlaylistAccount) signInDeviceActivity.deviceList.get(pos);
                if (!NetworkUtils.isConnected(signInDeviceActivity)) {
                    Toast.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Signs in with the device's line at its server; ResultHandler handles the reply.
                RequestTask requestTask = new RequestTask(new ResultHandler(8, signInDeviceActivity, otherDevice), otherDevice.host, AppUtils.encodeCredentials(otherDevice.username, otherDevice.token));
                requestTask.execute();
                return;
        }
    }
}
