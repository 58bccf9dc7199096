/*
 * Acts on the episode at the holder's current adapter position. It does nothing when the adapter
 * has no listener or the row has no position. Action 0 selects that episode in the series details
 * screen's episode controller, action 1 passes it to the listener's downloadEpisode, and any other
 * action cancels its download. The listener's value must be a DetailsSeriesActivity.
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.activity.DetailsSeriesActivity;
import com.lantabex.activity.DownloadService;

import model.EpisodeItem;

import java.util.ArrayList;

public final class SeriesActionListener implements View.OnClickListener {

    public final int action;
    public final EpisodeHolder viewHolder;
    public final EpisodesAdapter holder;

    public SeriesActionListener(EpisodesAdapter holder, EpisodeHolder viewHolder, int action) {
        this.action = action;
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {
                if (holder.listener != null) {
                    // Reading the position at click time keeps it correct after rows move.
                    // NO_POSITION means the row is no longer bound.
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        EpisodeItem seriesItem = (EpisodeItem) holder.episodes.get(position);
                        ((DetailsSeriesActivity) holder.listener.value).episodeController.selectEpisode(position);
                    }
                }
            }
            case 1 -> {
                if (holder.listener != null) {
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        EpisodeItem seriesItem = (EpisodeItem) holder.episodes.get(position);
                        holder.listener.downloadEpisode(seriesItem);
                    }
                }
            }
            default -> {
                if (holder.listener != null) {
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        EpisodeItem episode = (EpisodeItem) holder.episodes.get(position);
                        DetailsSeriesActivity activity = (DetailsSeriesActivity) holder.listener.value;
                        if (episode != null) {
                            String streamId = episode.id;
                            // A cancel happens only when downloads are enabled and isDownloaded
                            // reports the stream id. The service receives the CANCEL_SINGLE action
                            // with the id in the stream_id extra.
                            if (activity.downloadEnabled && DetailsSeriesActivity.isDownloaded(streamId)) {
                                Intent cancelSingle = new Intent(activity, DownloadService.class);
                                cancelSingle.setAction("com.mydownload.action.CANCEL_SINGLE");
                                cancelSingle.putExtra("stream_id", streamId);
                                activity.startService(cancelSingle);
                                Toasty.makeText(activity, activity.getString(R.string.download_cancelled), 3);
                                if (activity.episodesAdapter != null) {
                                    // The adapter gets a new list copied from
                                    // DownloadService.activeIds rather than the set itself.
                                    activity.episodesAdapter.updateDownloadProgress(new ArrayList<>(DownloadService.activeIds));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
