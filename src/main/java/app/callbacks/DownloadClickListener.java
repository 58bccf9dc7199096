/*
 * Handles the buttons of the movie details screen, one listener per button, picked by the kind
 * given at construction. Each click reads the screen's state, such as streamId, downloadItem and
 * movieInfo, at click time, and the null checks on downloadItem and movieInfo let a button be
 * pressed before those are filled. Download, cancel and play hand off to the ad helper,
 * DownloadService or the player by stream id, while favourite edits the fav_movie table directly.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.PlayerAPI;

import com.lantabex.R;
import com.lantabex.activity.DetailsMovieActivity;
import com.lantabex.activity.DownloadService;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.GalleryActivity;
import com.lantabex.activity.YouTubePlayerActivity;

import data.ApiClient;
import model.DownloadItem;
import model.MovieItem;
import report.ActionCallback;

/**
 * The buttons of the movie details screen, one per kind: 0 download, 1 back, 2 favourite, 3 cancel the download,
 * 4 play or resume, 5 trailer, 6 images, 7 feedback.
 */
public final class DownloadClickListener implements View.OnClickListener {

    public final DetailsMovieActivity activity;
    public final int kind;

    public DownloadClickListener(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DetailsMovieActivity activity = this.activity;
        switch (kind) {
            case 0:
                download();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                // Favourite toggles. A saved row for this stream means remove it, matched on both
                // the stream id and the signed-in user id; otherwise a new row is added. The icon
                // and message follow the new state.
                if (activity.downloadHelper.isMovieSaved("fav_movie", activity.streamId)) {
                    activity.downloadHelper.database.delete("fav_movie", "stream_id=? AND user_id=?",
                            new String[]{activity.streamId, activity.settingsHelper.getUserId()});
                    activity.favButton.setImageResource(R.drawable.ic_favorite_border);
                    Toasty.makeText(activity, activity.getString(R.string.fav_remove_success), 0);
                } else {
                    activity.downloadHelper.addRecentMovie("fav_movie", new MovieItem(activity.streamName, activity.streamId,
                            activity.streamIcon, activity.streamRating, "", ""), 0);
                    activity.favButton.setImageResource(R.drawable.ic_favorite);
                    Toasty.makeText(activity, activity.getString(R.string.fav_success), 0);
                }
                break;
            case 3: {
                // Cancel does not touch the download itself: it sends DownloadService the
                // single-cancel action with the stream id as an extra, and shows the cancelled
                // message without waiting for any answer.
                Intent cancel = new Intent(activity, DownloadService.class);
                cancel.setAction("com.mydownload.action.CANCEL_SINGLE");
                cancel.putExtra("stream_id", activity.streamId);
                activity.startService(cancel);
                Toasty.makeText(activity, activity.getString(R.string.download_cancelled), 0);
                break;
            }
            case 4: {
                // The movie's file data comes from get_vod_info; without it there is nothing to play.
                if (activity.downloadItem == null) {
                    Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                    break;
                }
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "movie");
                intent.putExtra("movie_id", activity.streamId);
                intent.putExtra("movie_title", activity.streamName);
                // The container extension is only known from downloadItem, which is why the null
                // check above has to come before any of these extras.
                intent.putExtra("movie_container", activity.downloadItem.containerExtension);
                intent.putExtra("movie_rating", activity.streamRating);
                intent.putExtra("movie_poster", activity.streamIcon);
                activity.startActivity(intent);
                break;
            }
            case 5:
                // Trailer, and images in kind 6, do nothing and show no message when movieInfo is
                // missing or has an empty trailer or TMDB id. The trailer value travels under the
                // stream_id key.
                if (activity.movieInfo != null && !activity.movieInfo.trailer.isEmpty()) {
                    Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                    intent.putExtra("stream_id", activity.movieInfo.trailer);
                    activity.startActivity(intent);
                }
                break;
            case 6:
                if (activity.movieInfo != null && !activity.movieInfo.tmdbId.isEmpty()) {
                    Intent intent = new Intent(activity, GalleryActivity.class);
                    intent.putExtra("tmdb_id", activity.movieInfo.tmdbId);
                    activity.startActivity(intent);
                }
                break;
            // Kind 7 and any other value open the feedback dialog titled with the movie name, e.g.
            // "Movie - Alien".
            default:
                new ActionCallback(activity).show("Movie - " + activity.streamName);
                break;
        }
    }

    /** Queues the movie file in DownloadService, after the same checks as an episode's download. */
    private void download() {
        DetailsMovieActivity activity = this.activity;
        ApiClient settings = activity.settingsHelper;
        // The checks run in a fixed order and each one ends the download on failure. Missing file
        // data ends it silently; the network check, the download network rule, the storage
        // permission and an already running download each have their own outcome.
        if (activity.downloadItem == null) {
            return;
        }
        if (!NetworkUtils.isConnected(activity)) {
            Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
            return;
        }
        if (!com.bumptech.glide.c_2.b(activity, settings)) {
            Toasty.makeText(activity, activity.getString(R.string.err_download_network_restricted), 2);
            return;
        }
        // Without the storage permission a request is launched; the user starts the download again.
        if (!Boolean.TRUE.equals(activity.checkStoragePermission())) {
            return;
        }
        // A movie already downloading only gets the downloading message, so a second tap does not
        // queue it again.
        if (activity.downloadItem.isDownloading) {
            Toasty.makeText(activity, activity.getString(R.string.downloading), 2);
            return;
        }
        String container = activity.downloadItem.containerExtension;
        // The file URL is built from the panel's API address, the account's user name and
        // password, the stream id and the container extension.
        String url = PlayerAPI.getMovieURL(settings.getApiUrl(""), settings.getUserName(), settings.getPassword(),
                activity.streamId, container);
        DownloadItem item = new DownloadItem(activity.streamName, activity.streamId, activity.streamIcon, url, container);
        // The type marks the item as a movie download and is the same string passed to
        // startDownload.
        item.type = "download_movie";
        activity.adHelper.startDownload("download_movie", item);
    }
}
