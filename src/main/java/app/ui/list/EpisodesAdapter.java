/*
 * Binds a series' episodes into rows that show a thumbnail, title, star rating, duration and saved
 * watch progress, plus a per-episode download state when in download mode. Progress arrives
 * through updateDownloadProgress, which keeps percentages by episode id in downloadProgress and
 * calls refreshItemById so only rows that changed are rebound. onBindViewHolder then reads that
 * map and the database helper to pick one of three states: downloading, downloaded or
 * downloadable. Row taps, long presses and button clicks go to SeriesActionListener and
 * LongClickHandler with an action code.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.nemosofts.utils.FormatUtils;

import app.callbacks.DispatchHolder;
import app.wrapper.MultiTypeWrapper;

import com.lantabex.R;
import com.lantabex.activity.DetailsSeriesActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import app.util.AppUtils;
import actions.AnimationEndAction;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import prefs.PrefsHelper;
import model.DownloadItem;
import model.EpisodeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EpisodesAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public final List episodes;
    public final DetailsSeriesActivity activity;
    public final MultiTypeWrapper listener;
    public final String seriesId;
    /**
     * When false, every bind hides the download strip and clears the download and cancel
     * listeners.
     */
    public final boolean downloadMode;
    public final AppDatabaseHelper downloadHelper;
    /**
     * Maps episode id to the last reported percent. Only episodes currently reported as
     * downloading have an entry, and having an entry is what puts a row into the downloading
     * state.
     */
    public final HashMap<String, Integer> downloadProgress = new HashMap<>();

    public EpisodesAdapter(DetailsSeriesActivity context, ArrayList episodes, String seriesId, boolean isDownload, MultiTypeWrapper listener) {
        this.activity = context;
        this.episodes = episodes;
        this.listener = listener;
        this.seriesId = seriesId;
        this.downloadMode = isDownload;
        this.downloadHelper = new AppDatabaseHelper(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = PrefsHelper.inflate(parent, R.layout.row_list_episodes, parent, false);

        return new EpisodeHolder(v);
    }
    @Override
    public void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        EpisodeHolder vHolder = (EpisodeHolder) holder;
        AppDatabaseHelper downloadHelper = this.downloadHelper;
        EpisodeItem integer = (EpisodeItem) episodes.get(position);

        try {
            String imageUrl = integer.imageUrl;
            // One fallback action (code 21) covers three cases: it runs at once when the URL is
            // empty or the load setup throws, and it is passed, wrapped in DispatchHolder, along
            // with the Picasso request otherwise.
            AnimationEndAction onFailure = new AnimationEndAction(21, this, vHolder);
            if (TextUtils.isEmpty(imageUrl)) {
                onFailure.run();
            } else {
                RequestCreator request = Picasso.get().load(imageUrl);
                // Thumbnails are resized to 450x300 and centre-cropped, and the same placeholder
                // is used while loading and on error.
                request.resize(450, 300);
                request.centerCrop();
                request.placeholder(R.drawable.placeholder_horizontal);
                request.error(R.drawable.placeholder_horizontal);
                request.into(vHolder.thumb, new DispatchHolder(onFailure, 9));
            }
        } catch (Exception e) {
            new AnimationEndAction(21, this, vHolder).run();
        }

        TextView titleText = vHolder.titleText;
        ImageView downloadButton = vHolder.downloadButton;
        TextView downloadStatusText = vHolder.downloadStatusText;
        ImageView cancelButton = vHolder.cancelButton;
        View container = vHolder.container;
        TextView durationText = vHolder.durationText;
        ProgressBar progressBar = vHolder.progressBar;
        String title = integer.title;
        String episodeId = integer.id;
        titleText.setText(title);
        try {
            // The saved position comes from the "epi_seek" store, looked up by episode id and
            // title. A value of 0 or less hides the bar.
            long seekFullPosition = downloadHelper.getSeekFullPosition("epi_seek", episodeId, integer.title);
            if (seekFullPosition > 0) {
                progressBar.setVisibility(View.VISIBLE);
                // Guards against a long that doesn't fit in an int. For example, 3000000000 casts
                // to a negative int, the two values differ, and the exception is caught below so
                // the bar is hidden instead of showing a wrapped value.
                int intValue = (int) seekFullPosition;
                if (seekFullPosition != intValue) {
                    throw new ArithmeticException();
                }
                progressBar.setProgress(intValue);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }

        RatingBar ratingBar = vHolder.ratingBar;
        String rating = integer.rating;

        // Maps a 1-10 rating onto the 1-5 star scale
        float value = 0;
        // An empty or unparsable rating leaves the bar at 0 stars.
        if (!TextUtils.isEmpty(rating)) {
            try {
                double aDouble = Double.parseDouble(rating);
                // Worked values: 10 gives 9*4/9+1 = 5, 1 gives 1, and 5.5 gives 4.5*4/9+1 = 3.
                // Values outside 1-10 are not clamped, so 0 gives about 0.56.
                value = (float) ((aDouble - 1.0) * 4.0 / 9.0 + 1.0);
            } catch (Exception e) {
                value = 0;
            }
        }
        ratingBar.setRating(value);

        try {
            // A duration the formatter rejects is shown as "0".
            durationText.setText(FormatUtils.formatTimeDuration(integer.duration));
        } catch (Exception e) {
            durationText.setText("0");
        }
        // Action code 0 is the row tap. The download button uses 1 and the cancel button uses 2.
        container.setOnClickListener(new SeriesActionListener(this, vHolder, 0));
        container.setOnLongClickListener(new LongClickHandler(this, vHolder, 0));
        View downloadStatusLayout = vHolder.downloadStatusLayout;
        if (downloadMode) {
            downloadStatusLayout.setVisibility(View.VISIBLE);

            // Cleared first because holders are recycled. Only the downloadable branch below
            // attaches a new listener.
            downloadButton.setOnClickListener(null);

            // Checks for a stored file, using an extension derived from the episode's URL.
            boolean hasDownloadedFile = downloadHelper.hasDownloadedFile("download_episode", episodeId, AppUtils.toFileExtension(integer.url));
            Integer pVal = downloadProgress.get(episodeId);
            Context context = activity;
            // The downloading state is checked first, so an episode in downloadProgress shows as
            // downloading even if a file already exists.
            if (pVal != null) {
                // Clamped for display only: a reported 120 shows as 100% and -5 shows as 0%.
                int p = Math.max(0, Math.min(100, pVal));
                downloadStatusText.setText(String.format(Locale.getDefault(), "%s %d%%", context.getString(R.string.downloading), p));
                downloadButton.setImageResource(R.drawable.iv_downloading);
                downloadButton.setEnabled(false);
                downloadButton.setAlpha(0.5f);
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setAlpha(1.0f);
                cancelButton.setEnabled(true);
                cancelButton.setOnClickListener(new SeriesActionListener(this, vHolder, 2));
            } else if (hasDownloadedFile) {
                downloadStatusText.setText(context.getString(R.string.downloaded));
                downloadButton.setImageResource(R.drawable.ic_check);
                downloadButton.setEnabled(false);
                downloadButton.setAlpha(0.5f);

                cancelButton.setVisibility(View.GONE);
                cancelButton.setOnClickListener(null);
            } else {
                downloadStatusText.setText(context.getString(R.string.download));
                downloadButton.setImageResource(R.drawable.iv_downloading);
                downloadButton.setEnabled(true);
                downloadButton.setAlpha(1.0f);
                downloadButton.setOnClickListener(new SeriesActionListener(this, vHolder, 1));

                cancelButton.setVisibility(View.GONE);
                cancelButton.setOnClickListener(null);
            }
        } else {
            downloadStatusLayout.setVisibility(View.GONE);
            downloadStatusText.setText("");
            downloadButton.setOnClickListener(null);

            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(null);
        }
    }

    /**
     * Does nothing outside download mode. For each non-null "download_episode" item, it stores the
     * progress and rebinds that row only when the percent has changed. It then drops entries for
     * episodes no longer reported and rebinds those rows, so they fall back to the downloaded or
     * downloadable state.
     */
    public void updateDownloadProgress(ArrayList<DownloadItem> downloads) {
        if (!downloadMode) {
            return;
        }
        // Track which episodes are currently being downloaded
        HashSet<String> currentDownloading = new HashSet<>();

        for (int i = 0, downloadsSize = downloads.size(); i < downloadsSize; i++) {
            DownloadItem download = downloads.get(i);
            if (download != null && "download_episode".equals(download.type)) {
                String episodeId = download.streamId;
                currentDownloading.add(episodeId);
                int p = download.progress;
                Integer integer = this.downloadProgress.get(episodeId);
                // The Integer is unboxed before comparing, so the values are compared. Reporting
                // 40% twice in a row causes no second rebind.
                if (integer != null && integer == p) {
                    continue;
                }
                this.downloadProgress.put(episodeId, p);
                refreshItemById(episodeId);
            }
        }
        // An explicit iterator is used so entries can be removed during the loop without a
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<String, Integer>> it = this.downloadProgress.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> entry = it.next();
            String key = entry.getKey();
            if (!currentDownloading.contains(key)) {
                it.remove();
                refreshItemById(key);
            }
        }
    }

    /**
     * Linear search that refreshes only the first episode with this id and ignores ids not in the
     * list. An episode with a null id throws when it is reached.
     */
    public void refreshItemById(String episodeId) {
        int position = -1;
        for (int i = 0; i < episodes.size(); i++) {
            if (((EpisodeItem) episodes.get(i)).id.equals(episodeId)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }
}
