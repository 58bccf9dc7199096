/*
 * Handles a long press according to type, casting adapter and data to match. Type 0 starts an
 * episode download when its adapter is in download mode. Type 1 asks for confirmation before
 * deleting a VPN profile. Any other type asks for confirmation before deleting a URL entry. The
 * return value tells Android whether the press was consumed: it is true only for the
 * delete-profile case and for a started download.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.activity.OpenVPNProfileActivity;

import app.callbacks.CallbackAdapter;
import app.dialog.DialogHelper;
import app.holder.ActivityHolder;
import model.EpisodeItem;
import model.VpnProfile;
import adapters.SingleStreamAdapter;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object data;

    public LongClickHandler(RecyclerView.Adapter adapter, Object data, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public boolean onLongClick(View view) {
        return switch (type) {
            case 0 -> {
                EpisodesAdapter x = (EpisodesAdapter) adapter;
                EpisodeHolder y = (EpisodeHolder) data;
                if (x.downloadMode && x.listener != null) {
                    // The position is read when the press happens, so it stays correct after rows
                    // move. NO_POSITION means the row is detached or changing, and the press is
                    // then not consumed.
                    int position = y.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        EpisodeItem seriesItem = (EpisodeItem) x.episodes.get(position);
                        x.listener.downloadEpisode(seriesItem);
                        yield true;
                    }
                }
                yield false;
            }
            case 1 -> {
                MultiTypeAdapter x = (MultiTypeAdapter) adapter;
                VpnProfile y = (VpnProfile) data;
                ActivityHolder holder = (ActivityHolder) x.data;
                DialogHelper.showDeleteDialog((OpenVPNProfileActivity) holder.owner, new CallbackAdapter(1, holder, y));
                yield true;
            }
            default -> {
                SingleStreamAdapter x = (SingleStreamAdapter) adapter;
                UrlItemHolder y = (UrlItemHolder) data;
                DialogHelper.showDeleteDialog((Context) x.context, new CallbackAdapter(8, x, y));
                yield false;
            }
        };
    }

}
