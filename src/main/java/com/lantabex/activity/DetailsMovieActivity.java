/*
 * Shows details for one movie picked by intent extras and tracks its download. onCreate reads the
 * stream id, name, icon and rating, binds views and shows a resume bar from a stored seek
 * position. It also wires click listeners, shows a banner ad and registers a permission launcher,
 * then loadMovieInfo requests the VOD info through a ContentLoadTask. pollDownloadProgress reads
 * the shared DownloadService.downloadList to show download progress or a downloaded status. After
 * each check it posts downloadChecker on handler one second later; onResume starts this and
 * onPause removes the pending post.
 */
package com.lantabex.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.callbacks.DownloadClickListener;
import app.catalog.ContentLoadTask;
import app.util.AppUtils;
import app.config.AppConfig;
import app.callbacks.InsetsPaddingListener;
import model.DownloadItem;
import model.MovieFile;
import model.MovieInfo;
import androidx.core.content.ContextCompat;
import app.playback.session.SessionDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import data.ApiClient;
import app.tasks.TaskRunnable;
import display.ThemeApplier;
import theme.ThemeUtils;
import androidx.core.view.ViewCompat;
import app.wrapper.MultiTypeWrapper;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.util.Locale;

public class DetailsMovieActivity extends BaseActivity {

    public LinearLayout pageLayout;
    public FrameLayout shimmerLayout;
    public ImageView posterView;
    public TextView titleView;
    public TextView directedView, releaseView, durationView, genreView, plotView;
    public ImageView star1View;
    public ImageView starView2;
    public ImageView starView3;
    public ImageView starView4;
    public ImageView starView5;
    public ImageView favButton, downloadButton, downloadCloseButton;
    public ProgressBar downloadProgress;
    public TextView downloadStatusView;
    public AppDatabaseHelper downloadHelper;
    public ProgressDialog progressDialog;
    public AdManager adHelper;
    public ApiClient settingsHelper;
    public String streamId, streamName, streamIcon, streamRating;
    /**
     * The theme background resource, applied to both the blurred layer and the alpha overlay.
     */
    public int themeResId;
    public int scrollState = 0;
    public ActivityResultLauncher permissionLauncher;
    public MovieInfo movieInfo;
    /**
     * May be null, in which case pollDownloadProgress does not flag it and updateDownloadStatus
     * hides the status.
     */
    public MovieFile downloadItem;
    /**
     * Bound to the main looper, so the delayed download checks run on the UI thread and can touch
     * views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One final instance is both posted and removed, which lets removeCallbacks find the pending
     * post.
     */
    public final TaskRunnable downloadChecker = new TaskRunnable(this, 13);
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final int F() {
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, ahead of any view setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // Set a screen orientation to landscape
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg_details), new InsetsPaddingListener(15));
        d_2.r(this);
        d_2.s(this);

        themeResId = ThemeUtils.getBackgroundRes(this); // set theme
        ((ImageView) findViewById(R.id.iv_bg_blur)).setImageResource(themeResId);
        ((ImageView) findViewById(R.id.iv_alpha)).setImageResource(themeResId);

        findViewById(R.id.iv_back_page).setOnClickListener(new DownloadClickListener(this, 1));
        // On TV boxes the back arrow is hidden, and the remote's back key is handled in onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressDialog = new ProgressDialog(this); // init progressDialog
        // An absent extra comes back as null. streamId keys the seek lookup, the info request and
        // every download match.
        streamId = getIntent().getStringExtra("stream_id"); // initializing stream id
        streamName = getIntent().getStringExtra("stream_name"); // initializing stream name
        streamIcon = getIntent().getStringExtra("stream_icon"); // initializing stream icon
        streamRating = getIntent().getStringExtra("stream_rating"); // initializing stream rating
        adHelper = new AdManager(this); // AdManager
        downloadHelper = new AppDatabaseHelper(this); // Db Download
        settingsHelper = new ApiClient(this); // init settingsHelper

        pageLayout = findViewById(R.id.ll_page);
        shimmerLayout = findViewById(R.id.fl_shimmer);
        posterView = findViewById(R.id.iv_poster);
        titleView = findViewById(R.id.tv_page_title);
        favButton = findViewById(R.id.iv_fav);

        downloadButton = findViewById(R.id.iv_download);
        downloadProgress = findViewById(R.id.pb_download);
        downloadCloseButton = findViewById(R.id.iv_download_close);
        downloadStatusView = findViewById(R.id.tv_download_status);
        // The status starts hidden until the first poll or status check decides what to show.
        hideDownloadStatus();
        directedView = findViewById(R.id.tv_directed);
        releaseView = findViewById(R.id.tv_release);
        durationView = findViewById(R.id.tv_duration);
        genreView = findViewById(R.id.tv_genre);
        plotView = findViewById(R.id.tv_plot);

        star1View = findViewById(R.id.iv_star_1);
        starView2 = findViewById(R.id.iv_star_2);
        starView3 = findViewById(R.id.iv_star_3);
        starView4 = findViewById(R.id.iv_star_4);
        starView5 = findViewById(R.id.iv_star_5);

        ProgressBar progressBar = findViewById(R.id.pr_movies);
        TextView playText = findViewById(R.id.tv_play_movie);
        if (downloadHelper.hasSeekRecord("movie_seek", streamId, streamName)) {
            playText.setText(R.string.resume);

            try {
                long pos = downloadHelper.getSeekFullPosition("movie_seek", streamId, streamName);
                // Narrows the stored long position to int. A value that does not fit, such as
                // 3,000,000,000, changes under the cast, so the ArithmeticException is thrown and
                // caught and the bar is hidden. Zero or negative positions also hide it.
                final int intValue = (int) pos;
                if (pos != intValue) {
                    throw new ArithmeticException();
                }
                if (pos > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(intValue);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            playText.setText(R.string.play);
            progressBar.setVisibility(View.GONE);
        }

        // One DownloadClickListener class serves every button and picks its action by code: 2 to 7
        // here, and 1 for the back arrow.
        favButton.setOnClickListener(new DownloadClickListener(this, 2));
        downloadCloseButton.setOnClickListener(new DownloadClickListener(this, 3));
        findViewById(R.id.ll_play_movie).setOnClickListener(new DownloadClickListener(this, 4));
        findViewById(R.id.ll_play_trailer).setOnClickListener(new DownloadClickListener(this, 5));
        findViewById(R.id.ll_images).setOnClickListener(new DownloadClickListener(this, 6));
        findViewById(R.id.iv_feedback).setOnClickListener(new DownloadClickListener(this, 7));

        LinearLayout adView = findViewById(R.id.ll_adView);
        adHelper.showBannerAd(adView, AppConfig.bannerDetailsMovie);

        if (DeviceUtils.isTvBox(this)) {
            // On a TV box the play row takes focus so the remote lands on it first.
            findViewById(R.id.ll_play_movie).requestFocus();
        }
        // Registered during onCreate, as androidx requires before the activity is started. The
        // permission result goes to SessionDispatcher code 12.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SessionDispatcher(this, 12));

        // The info load runs last, after every view its result may fill is bound.
        loadMovieInfo();
    }

    public final void loadMovieInfo() {
        // Offline, only a toast is shown: no request is made and this method does not retry.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
        } else {
            // Asks for get_vod_info with vod_id set to streamId, plus the stored user name and
            // password. The result is handed to MultiTypeWrapper code 25.
            okhttp3.MultipartBody url = AppUtils.getAPIRequest("get_vod_info", "vod_id", streamId, settingsHelper.getUserName(), settingsHelper.getPassword());
            new ContentLoadTask(this, new MultiTypeWrapper(this, 25), url).execute();
        }
    }

    public final void hideLoading() {
        // Boolean.TRUE.equals treats a null setting as false, so null takes the dialog branch. The
        // shimmer branch hides and empties the shimmer container.
        if (Boolean.TRUE.equals(settingsHelper.isShimmeringDetails())) {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.removeAllViews();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Runs once the movie info is shown: the images (GalleryActivity) need the movie's TMDB id.
     */
    public final void setupButtons() {
        // movieInfo and its tmdbId must be non-null here, and an empty id hides the images row.
        findViewById(R.id.ll_images).setVisibility(movieInfo.tmdbId.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down of BACK and HOME is consumed: back closes the screen and home goes to
        // ThemeUtils.goHome.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        try {
            // Removing the pending check stops polling while paused, and onResume restarts it
            // through pollDownloadProgress.
            handler.removeCallbacks(downloadChecker);
        } catch (Exception e) {
            Log.e("DetailsMovieActivity", "onPause: ", e);
        }
        super.onPause();
    }

    public final Boolean checkStoragePermission() {
        final String permission;
        // The permission depends on the API level: 33 and up asks for READ_MEDIA_VIDEO, 29 to 32
        // for READ_EXTERNAL_STORAGE, and 28 or lower for WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (Build.VERSION.SDK_INT >= 29) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // Returns true only when already granted. Otherwise it launches the request and returns
        // false, and the answer arrives later through the launcher's callback.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        pollDownloadProgress();
    }

    public final void pollDownloadProgress() {
        try {
            if (DownloadService.downloadList.isEmpty()) {
                downloadProgress.setVisibility(View.GONE);
                downloadCloseButton.setVisibility(View.GONE);
                downloadProgress.setProgress(0);
                updateDownloadStatus();
            } else {
                boolean isDownloading = false;
                int index = 0;
                // Only the first entry whose type is empty or download_movie and whose streamId
                // matches counts. Null entries and other types are passed over.
                for (int i = 0; i < DownloadService.downloadList.size(); i++) {
                    DownloadItem info = (DownloadItem) DownloadService.downloadList.get(i);
                    if (info != null) {
                        if (info.type.isEmpty() || "download_movie".equals(info.type)) {
                            if (streamId.equals(info.streamId)) {
                                isDownloading = true;
                                index = i;
                                break;
                            }
                        }
                    }
                }
                if (isDownloading) {
                    if (downloadItem != null) {
                        downloadItem.isDownloading = Boolean.TRUE;
                    }
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadCloseButton.setVisibility(View.VISIBLE);
                    // Reads progress from the matched index found above, so the bar follows that
                    // entry.
                    final int progress = ((DownloadItem) DownloadService.downloadList.get(index)).progress;
                    downloadProgress.setProgress(progress);
                    String status = formatDownloadProgress(progress);
                    // Returning here still runs the finally block, so the next check is posted
                    // anyway.
                    if (downloadStatusView == null) {
                        return;
                    }
                    downloadStatusView.setText(status);
                    downloadStatusView.setVisibility(View.VISIBLE);
                } else {
                    downloadProgress.setVisibility(View.GONE);
                    downloadCloseButton.setVisibility(View.GONE);
                    downloadProgress.setProgress(0);
                    updateDownloadStatus();
                }
            }
        } catch (Exception e) {
            // ignored, the check is scheduled again below
        } finally {
            // Removing before posting leaves exactly one pending check, 1000 ms from now, however
            // often this method is called.
            handler.removeCallbacks(downloadChecker);
            handler.postDelayed(downloadChecker, 1000);
        }
    }

    public final String formatDownloadProgress(int progress) {
        // Clamps the value to 0–100, so 130 shows as 100% and -5 as 0%, after the downloading
        // label.
        final int finalProgress = Math.max(0, Math.min(100, progress));
        return String.format(Locale.getDefault(), "%s %d%%", getString(R.string.downloading), finalProgress);
    }

    public final void updateDownloadStatus() {
        if (downloadStatusView != null && downloadItem != null) {
            // "Downloaded" is shown only when the item is known and a record exists under its
            // container's file suffix. Otherwise the status is hidden.
            if (Boolean.TRUE.equals(downloadHelper.hasDownloadedFile("download_movie", streamId, AppUtils.toFileExtension(downloadItem.containerExtension)))) {
                downloadStatusView.setText(getString(R.string.downloaded));
                downloadStatusView.setVisibility(View.VISIBLE);
                return;
            }
        }
        hideDownloadStatus();
    }

    public final void hideDownloadStatus() {
        // Guards the lookup result, since this runs from onCreate and from the poll and status
        // paths.
        if (downloadStatusView == null) {
            return;
        }
        downloadStatusView.setText("");
        downloadStatusView.setVisibility(View.GONE);
    }
}
