package com.lantabex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.UpdateCheck;
import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.callbacks.CallbackDispatcher;
import app.callbacks.PlayerListener;
import app.dispatch2.TaskRunner;
import app.stream.parser.StreamAdapter;
import data.ApiClient;
import display.ThemeApplier;
import prefs.PrefsHelper;
import tasks.AppConfigTask;
import theme.ThemeUtils;

/**
 * The start screen. It plays the splash sound (muted when the setting splash_audio is off), then loads the app
 * config from the owner's panel and opens the first screen of the saved login. Without the config (no internet, or
 * the panel failed) it goes on with the config of an earlier start, else it shows an error with Exit (and Retry
 * when offline).
 */
public class LauncherActivity extends BaseActivity implements UpdateCheck.Listener {

    public static final int requestCode = 0;

    public ApiClient settings;
    public View progressView;
    public ExoPlayer player;

    @Override
    public final int F() {
        return R.layout.activity_launcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        settings = new ApiClient(this);
        progressView = findViewById(R.id.pb_splash);

        // PlayerListener mode 2 calls continueLaunch when the sound has ended or could not be played.
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlayerListener(this, 2));
        player.setVolume(settings.sharedPreferences.getBoolean("splash_audio", true) ? 1f : 0f);
        player.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.splash)));
        player.prepare();
        player.play();
    }

    /**
     * After the splash, and again on Retry: loads the app config (CallbackDispatcher kind 2 gets its result in
     * onUpdateResult).
     */
    public final void continueLaunch() {
        releasePlayer();
        if (NetworkUtils.isConnected(this)) {
            new AppConfigTask(this, new CallbackDispatcher(this, 2)).execute();
        } else if (PrefsHelper.isBooleanEqual(settings.sharedPreferences, "is_about", false, true)) {
            navigateNext();
        } else {
            showError(getString(R.string.err_internet_not_connected), getString(R.string.err_server_not_connected));
        }
    }

    /** The non-cancelable error dialog of TaskRunner kind 18: Exit, and Retry when the title is the offline one. */
    public final void showError(String title, String message) {
        if (!isFinishing()) {
            runOnUiThread(new TaskRunner(this, title, message, 18));
        }
    }

    /** The update check is over. */
    @Override
    public void onUpdateCheckFinished() {
        navigateNext();
    }

    /**
     * The first screen: the home of the saved login (ThemeUtils), through the data sync when it is due for an
     * account; the saved users when signed out and some exist; else the sign-in picker.
     */
    public final void navigateNext() {
        if (isFinishing()) {
            return;
        }
        String loginType = settings.getLoginType();
        Intent intent;
        if (("one_ui".equals(loginType) || "stream".equals(loginType)) && isSyncDue()) {
            intent = new Intent(this, DataSyncActivity.class);
        } else if ("none".equals(loginType) && !new AppDatabaseHelper(this).getUserAccounts().isEmpty()) {
            intent = new Intent(this, UsersListActivity.class);
            intent.putExtra("from", "");
        } else {
            ThemeUtils.goHome(this);
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Due when add_data hours (5 unless set) have passed since the last sync (or none ran yet) and a downloaded
     * section has its automatic update on.
     */
    private boolean isSyncDue() {
        String lastSync = new StreamAdapter(this, 6).getStringPref("update_date", "");
        long hours = settings.sharedPreferences.getInt("add_data", 5);
        boolean passed = true;
        try {
            Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).parse(lastSync);
            passed = date == null || System.currentTimeMillis() - date.getTime() >= hours * 3600000L;
        } catch (ParseException e) {
            // no sync has run yet
        }
        return passed && (isSectionDue("date_tv", "auto_update_live")
                || isSectionDue("date_movies", "auto_update_movies")
                || isSectionDue("date_series", "auto_update_series"));
    }

    private boolean isSectionDue(String dateKey, String autoUpdateKey) {
        return !settings.getDate(dateKey).isEmpty() && settings.sharedPreferences.getBoolean(autoUpdateKey, true);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
