/*
 * Pushes a speed value to the speed-test screen as a posted task. Operation 0 moves the gauge and
 * updates the download label when that view exists. Any other operation refreshes both figures,
 * using the stored upload speed.
 */
package app.callbacks;

import android.widget.TextView;

import app.holder.ActivityHolder;

import com.lantabex.R;
import com.lantabex.activity.NetworkSpeedActivity;

public final class SpeedUpdateRunnable implements Runnable {
    public final ActivityHolder owner;
    public final double speed;
    public final int operation;

    public SpeedUpdateRunnable(ActivityHolder owner, double speed, int operation) {
        this.operation = operation;
        this.owner = owner;
        this.speed = speed;
    }

    @Override
    public void run() {
        switch (operation) {
            case 0 -> {
                NetworkSpeedActivity a = (NetworkSpeedActivity) owner.owner;
                a.updateGauge((float) speed, true);
                TextView downloadText = a.downloadText;
                if (downloadText != null) {
                    downloadText.setText(a.getString(R.string.speed_download_label, NetworkSpeedActivity.formatSpeed(speed)));
                }
            }
            default -> {
                NetworkSpeedActivity a = (NetworkSpeedActivity) owner.owner;
                // speed fills the first argument, the slot that SpeedFinishRunnable fills with the
                // download value.
                a.updateSpeeds(speed, a.uploadSpeed);
            }
        }
    }
}
