/*
 * Landscape speed-test screen whose methods only show a test's progress, while the measuring runs
 * in objects that are handed this activity. setState drives the status text, the loading spinner
 * and the start button from testState. updateGauge and updateSpeeds put a rate on the gauge and
 * the labels, and keep lastSpeed and uploadSpeed. onCreate must run before any of them, since they
 * use the views it looks up. onDestroy drops speedTestRunnable if it is still queued on the
 * main-thread handler.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;

import java.text.DecimalFormat;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.SpeedTestClickListener;
import app.holder.ActivityHolder;
import app.speedtest.CustomBandwidthMeter;
import app.tasks.TaskRunnable;
import display.ThemeApplier;
import theme.ThemeUtils;

/**
 * Internet speed test: downloads the speed-test file and shows its rate on a gauge. States: 1 ready, 2 starting,
 * 3 running, 4 done, 5 no connection or failed.
 */
public class NetworkSpeedActivity extends BaseActivity {

    /**
     * Shared by every formatSpeed call and fixed at two decimals, so 7.5 becomes "7.50".
     */
    public static final DecimalFormat speedFormat = new DecimalFormat("0.00");
    public CustomBandwidthMeter speedMeter;
    public ActivityHolder meterListener;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, where the
     * views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable speedTestRunnable = new TaskRunnable(this, 27);
    public int testState = 1;
    public double uploadSpeed;
    public double lastSpeed;
    public ProgressBar gauge;
    public TextView speedText, downloadText, statusView, buttonText;
    public View loadingView;
    public LinearLayout buttonDone;

    @Override
    public final int F() {
        return R.layout.activity_network_speed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so the screen is laid out in landscape
        // from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(2));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new SpeedTestClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        gauge = findViewById(R.id.pb_gauge);
        speedText = findViewById(R.id.tv_speed);
        downloadText = findViewById(R.id.tv_download);
        statusView = findViewById(R.id.tv_status);
        loadingView = findViewById(R.id.pb_loading);
        buttonText = findViewById(R.id.tv_btn_start);
        buttonDone = findViewById(R.id.ll_btn_start);
        buttonDone.setOnClickListener(new SpeedTestClickListener(this, 1));
        meterListener = new ActivityHolder(this, 27);
        // Starts from an empty gauge reading "0.00 Mbps" and the ready state, with focus on the
        // start button so a remote's select key can press it.
        updateGauge(0, false);
        setState(1);
        buttonDone.requestFocus();
    }

    public static String formatSpeed(double megabitsPerSecond) {
        return speedFormat.format(megabitsPerSecond) + " Mbps";
    }

    /** The gauge reads 0 to 100 Mbps. */
    public final void updateGauge(float megabitsPerSecond, boolean animate) {
        // Clamps to the gauge's 0 to 100 range and then truncates: 150 gives 100, -3 gives 0 and
        // 42.7 gives 42, while the text below still shows the unclamped "150.00 Mbps".
        int value = (int) Math.min(Math.max(megabitsPerSecond, 0), 100);
        // The animated setProgress overload exists only from API 24, so older devices jump
        // straight to the value.
        if (animate && android.os.Build.VERSION.SDK_INT >= 24) {
            gauge.setProgress(value, true);
        } else {
            gauge.setProgress(value);
        }
        speedText.setText(formatSpeed(megabitsPerSecond));
    }

    public final void updateSpeeds(double download, double upload) {
        lastSpeed = download;
        uploadSpeed = upload;
        // Only the download rate is shown, and the upload value is kept in uploadSpeed alone.
        downloadText.setText(getString(R.string.speed_download_label, formatSpeed(download)));
    }

    public final void setState(int state) {
        testState = state;
        // States 2 and 3 count as running, so the spinner shows and the button is disabled and a
        // second test cannot be started. Any value outside 2 to 5 falls through to the ready text.
        boolean running = state == 2 || state == 3;
        loadingView.setVisibility(running ? View.VISIBLE : View.GONE);
        statusView.setVisibility(View.VISIBLE);
        switch (state) {
            case 2 -> statusView.setText(R.string.speed_state_starting);
            case 3 -> statusView.setText(R.string.speed_state_running);
            case 4 -> statusView.setText(R.string.speed_state_done);
            case 5 -> statusView.setText(R.string.err_internet_not_connected);
            default -> statusView.setText(R.string.speed_state_ready);
        }
        // After a finished or failed test (4 or 5) the button offers to run again, and otherwise
        // it offers a start.
        buttonText.setText(state == 4 || state == 5 ? R.string.speed_test_again : R.string.speed_test_start);
        buttonDone.setEnabled(!running);
    }

    @Override
    public final void onDestroy() {
        // Removing the runnable keeps a queued test step from touching views after the activity is
        // gone.
        handler.removeCallbacks(speedTestRunnable);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once, whatever the test state.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
