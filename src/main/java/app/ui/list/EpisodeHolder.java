/*
 * Caches the views of one episode row: the thumbnail, title, rating bar and duration, a bar for
 * the saved watch position, and a download strip with status text and download and cancel buttons.
 * EpisodesAdapter fills all of them on every bind.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantabex.R;

public final class EpisodeHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /**
     * The download and cancel buttons are enabled, disabled and given listeners by the adapter
     * according to each episode's download state.
     */
    public final ImageView thumb, downloadButton, cancelButton;
    public final TextView titleText;
    public final TextView downloadStatusText, durationText;
    public final RelativeLayout container;
    public final LinearLayout downloadStatusLayout;
    public final ProgressBar progressBar;
    public final RatingBar ratingBar;


    public EpisodeHolder(View view) {
        super(view);
        thumb = view.findViewById(R.id.iv_episodes);
        titleText = view.findViewById(R.id.tv_episodes);
        ratingBar = view.findViewById(R.id.rb_episodes_list);
        durationText = view.findViewById(R.id.tv_duration);
        container = view.findViewById(R.id.rl_episodes);
        progressBar = view.findViewById(R.id.pr_episodes);
        downloadStatusLayout = view.findViewById(R.id.ll_download_status);
        downloadStatusText = view.findViewById(R.id.tv_download_status);
        downloadButton = view.findViewById(R.id.iv_episode_download);
        cancelButton = view.findViewById(R.id.iv_episode_cancel);
    }
}
