/*
 * Drives the download flow end to end under Robolectric. Each test signs in on Wi-Fi with video
 * and notification permissions and opens a movie's details screen. It clicks the download control,
 * then hands the service intents the app queued to a DownloadService built here. Results are
 * checked through the app database's "download_movie" list and the file each row points at, and
 * through DownloadActivity and ExoPlayerActivity for listing, playing and long-press deletion. One
 * service controller is kept per test, so intents queued by several clicks reach the same service
 * instance in the order they were started.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.media3.common.Player;

import com.lantabex.activity.DetailsMovieActivity;
import com.lantabex.activity.DownloadActivity;
import com.lantabex.activity.DownloadService;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import data.ApiClient;
import model.DownloadItem;

/** Downloads: a movie fetched from the stand-in panel, stored, listed, played, deleted or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Built lazily on the first delivery and reused for the rest of the test, so every start
     * intent in a test goes to one service whose queue (the static DownloadService.downloadItems)
     * the waits below poll.
     */
    private ServiceController<DownloadService> service;

    @Before
    public void signedInOnWifi() throws Exception {
        // A fresh process first, so static queues and saved settings from an earlier test do not
        // carry over; Wi-Fi is the network on which a download starts with default settings, as
        // the last test shows by switching to mobile.
        AppRun.newProcess();
        AppRun.savedXtreamUser();
        AppRun.network(ConnectivityManager.TYPE_WIFI);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The movie's details screen once the panel's movie info is shown. */
    private static Activity movieDetails() {
        return details("201", "Night Chase");
    }

    /**
     * Opens DetailsMovieActivity with the extras it reads for a movie. It then waits until the
     * download row has a click listener, which these tests take as the sign that the movie info
     * has loaded; clicking before that would hit a row with nothing to run.
     */
    private static Activity details(String id, String name) {
        Intent intent = new Intent(AppRun.app(), DetailsMovieActivity.class);
        intent.putExtra("stream_id", id);
        intent.putExtra("stream_name", name);
        intent.putExtra("stream_icon", "");
        intent.putExtra("stream_rating", "7.2");
        Activity details = AppRun.open(intent);
        AppRun.idleUntil("the movie info", () -> details.findViewById(R.id.ll_download).hasOnClickListeners());
        return details;
    }

    /** Hands the service intents the app started to the service, in order, as the system would. */
    private void deliverServiceIntents() {
        if (service == null) {
            service = Robolectric.buildService(DownloadService.class).create();
        }
        // getNextStartedService removes each intent as it returns it, so the loop drains the queue
        // and a later call delivers only intents started since; flags 0 is a plain start and every
        // intent gets start id 1.
        for (Intent intent; (intent = shadowOf(AppRun.app()).getNextStartedService()) != null; ) {
            service.get().onStartCommand(intent, 0, 1);
        }
    }

    /**
     * A new helper reads the table on each call, so the polling lambdas below see rows written
     * after the test began.
     */
    private static List<DownloadItem> stored() {
        return new AppDatabaseHelper(AppRun.app()).getDownloads("download_movie");
    }

    private void downloadTheMovie() {
        movieDetails().findViewById(R.id.ll_download).performClick();
        deliverServiceIntents();
        // Waits for both a stored row and an empty service queue, so the test goes on only when
        // the service has finished with the queue; an empty queue alone would also match the
        // moment before anything was queued.
        AppRun.idleUntil("the download to be stored", () -> !stored().isEmpty() && DownloadService.downloadItems.isEmpty());
    }

    @Test
    public void aDownloadedMovieIsStoredListedAndPlaysDecrypted() {
        downloadTheMovie();

        DownloadItem item = stored().get(0);
        assertEquals("201", item.streamId);
        // A non-empty file at videoUrl shows the bytes were written, not only the database row.
        assertTrue(new File(item.videoUrl).length() > 0);
        Activity list = AppRun.open(DownloadActivity.class);
        ((DownloadActivity) list).recyclerView.getChildAt(0).findViewById(R.id.fd_movie_card).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The "download" player type is the one ExoPlayerActivityTest uses for an
        // AES/CTR-encrypted file, so this hands the stored path to the decrypting playback path.
        assertEquals("download", play.getStringExtra("player_type"));
        assertEquals(item.videoUrl, play.getStringExtra("video_url"));
        ExoPlayerActivity player = (ExoPlayerActivity) AppRun.open(play);
        // Waits for either outcome, so a playback error ends the wait at once instead of running
        // to a timeout, and the assertNull below then reports it.
        AppRun.idleUntil("the decrypted file to play", () -> player.player.getPlaybackState() == Player.STATE_READY
                || player.player.getPlayerError() != null);
        assertNull(player.player.getPlayerError());
    }

    @Test
    public void aLongPressDeletesTheDownload() {
        downloadTheMovie();
        File file = new File(stored().get(0).videoUrl);
        DownloadActivity list = AppRun.open(DownloadActivity.class);

        // A long press opens a confirmation dialog; its yes button, found on the latest dialog
        // shown, confirms the delete.
        list.recyclerView.getChildAt(0).findViewById(R.id.fd_movie_card).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();

        // Deleting removes both the row and the file, and with the list now empty the empty-state
        // layout is shown.
        assertTrue(stored().isEmpty());
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
    }

    @Test
    public void aCancelledDownloadLeavesTheQueueAndTheNextOneIsStored() {
        // Movies 201 and 203 are both queued, and 203's close control is clicked before any intent
        // reaches the service. When the queued intents are then delivered in order, only 201 ends
        // up stored.
        Activity first = movieDetails();
        Activity second = details("203", "Last Stand");
        first.findViewById(R.id.ll_download).performClick();
        second.findViewById(R.id.ll_download).performClick();
        second.findViewById(R.id.iv_download_close).performClick();

        deliverServiceIntents();
        AppRun.idleUntil("the queue", () -> DownloadService.downloadItems.isEmpty() && !stored().isEmpty());

        // Exactly one row shows the cancelled 203 was not stored alongside 201.
        assertEquals(1, stored().size());
        assertEquals("201", stored().get(0).streamId);
    }

    @Test
    public void theNetworkRuleDecidesWhetherADownloadStarts() {
        // On mobile data with default settings the click is refused with a toast and no service is
        // started.
        AppRun.network(ConnectivityManager.TYPE_MOBILE);
        Activity details = movieDetails();

        details.findViewById(R.id.ll_download).performClick();
        assertEquals(details.getString(R.string.err_download_network_restricted), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppRun.app()).getNextStartedService());

        // Allowing mobile downloads lets the same click start the service with the START action.
        new ApiClient(details).editor.putBoolean("download_mobile_allowed", true).apply();
        details.findViewById(R.id.ll_download).performClick();
        assertEquals("com.mydownload.action.START", shadowOf(AppRun.app()).getNextStartedService().getAction());

        // Back on Wi-Fi, turning the Wi-Fi setting off stops the click from starting the service;
        // since each start intent was consumed by the earlier read, the null here covers only this
        // click.
        AppRun.network(ConnectivityManager.TYPE_WIFI);
        new ApiClient(details).editor.putBoolean("download_wifi_allowed", false).apply();
        details.findViewById(R.id.ll_download).performClick();
        assertNull(shadowOf(AppRun.app()).getNextStartedService());
    }
}
