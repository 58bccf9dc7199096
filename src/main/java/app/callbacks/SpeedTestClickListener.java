/*
 * Handles the speed-test screen's buttons. Operation 0 closes the screen. Any other operation
 * starts a test, unless one is already running or the device is offline.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.tasks.TaskRunnable;

import com.lantabex.R;
import com.lantabex.activity.NetworkSpeedActivity;

public final class SpeedTestClickListener implements View.OnClickListener {
    public final NetworkSpeedActivity activity;
    public final int operation;

    public SpeedTestClickListener(NetworkSpeedActivity activity, int operation) {
        this.operation = operation;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (operation) {
            case 0 -> {
                NetworkSpeedActivity a = activity;
                a.finish();                    return;
            }
            default -> {
                NetworkSpeedActivity a = activity;
                TaskRunnable runnable = a.speedTestRunnable;
                Handler handler = a.handler;
                // States 2 and 3 are the ones in which a click only shows the in-progress message.
                if (a.testState == 2 || a.testState == 3) {
                    Toasty.makeText(a, a.getString(R.string.speed_test_in_progress), 3);
                } else {
                    if (!NetworkUtils.isConnected(a)) {
                        Toasty.makeText(a, a.getString(R.string.err_internet_not_connected), 0);
                        a.setState(5);
                    } else {
                        // Upload speed and the gauge are zeroed before the new run, so the
                        // previous run's figures are not shown.
                        a.uploadSpeed = 0;
                        a.updateGauge(0, false);
                        a.setState(2);
                        // Removing any queued copy first means repeated clicks leave only one
                        // pending start, which runs 500 ms later.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 500);
                    }
                }
                return;
            }
        }
    }
}
