/*
 * Applies one speed-test reading to the speed-test screen as a posted task. It moves the gauge and
 * shows the download and upload figures. Once the result's progress reaches 100, it calls
 * setState(4).
 */
package app.callbacks;

import android.view.View;

import androidx.nemosofts.utils.DeviceUtils;

import app.holder.ActivityHolder;
import app.speedtest.SpeedResult;
import app.tasks.TaskRunnable;

import com.lantabex.activity.NetworkSpeedActivity;

import java.util.Objects;

public final class SpeedFinishRunnable implements Runnable {
    public final ActivityHolder owner;
    public final float progress;
    public final double download;
    public final double upload;
    public final SpeedResult result;

    public SpeedFinishRunnable(ActivityHolder owner, float progress, double download, double upload, SpeedResult result) {
        this.owner = owner;
        this.progress = progress;
        this.download = download;
        this.upload = upload;
        this.result = result;
    }

    @Override
    public void run() {
        NetworkSpeedActivity a = (NetworkSpeedActivity) owner.owner;
        a.updateGauge(progress, true);
        a.updateSpeeds(download, upload);
        // Completion is judged by the result object's progress, not by the gauge value passed in.
        // On a TV box, the done button also gets a task posted to its own queue.
        if (result.progress >= 100) {
            a.setState(4);
            if (DeviceUtils.isTvBox(a)) {
                View buttonDone = a.buttonDone;
                Objects.requireNonNull(buttonDone);
                buttonDone.post(new TaskRunnable(buttonDone, 28));
            }
        }
    }
}
