/*
 * Serves two roles through one set of fields: a playback clock that advances a base position by
 * elapsed real time scaled by playback speed, and a download progress reporter for a
 * DownloadService. In the progress role, onProgress sends a one-time start message, throttles
 * updates to one per 100 ms or on completion, computes speed in bytes per millisecond and posts
 * results either straight to the service's handler on the main thread or through a lazily created
 * ProgressHandler from other threads. The meaning of target, basePositionUs and lastRealtimeMs
 * depends on which role is in use, so the two roles should not share one instance.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import format.PercentFormatter;
import app.media.common.PlaybackParameters;
import app.media.core.ProgressHandler;
import app.media.player.PlaybackClock;
import app.media.util.MediaUtil;

import com.lantabex.activity.DownloadService;

public final class DownloadProgressListener implements PlaybackClock {

    /**
     * Read as PlaybackParameters by the clock methods and as a DownloadService by the progress
     * methods.
     */
    public Object target;
    /**
     * In the progress role this holds the wall-clock time in ms of the last report, not a
     * position.
     */
    public long basePositionUs;
    /**
     * In the progress role this holds the byte count written at the last report, used as the base
     * for speed.
     */
    public long lastRealtimeMs;
    /**
     * A ProgressHandler on the main looper, created on first need by ensureHandler and then
     * reused.
     */
    public Object clock;
    public boolean started;

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return (PlaybackParameters) target;
    }

    /**
     * Checks once without the lock and again inside it, so only one handler is created even if
     * several threads call this at the same time.
     */
    public final void ensureHandler() {
        if (clock != null) {
            return;
        }
        synchronized (DownloadProgressListener.class) {
            if (clock == null) {
                clock = new ProgressHandler(this, Looper.getMainLooper(), 12);
            }
        }
    }

    public final void resetTiming() {
        // Only the first call records the start time; later calls leave it unchanged.
        if (!started) {
            lastRealtimeMs = SystemClock.elapsedRealtime();
            started = true;
        }
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters target) {
        // Folding the elapsed time into the base position first keeps the time already played at
        // the old speed before the new speed applies.
        if (started) {
            setBasePosition(getPositionUs());
        }

        this.target = target;
    }

    /**
     * When the clock is running, the real-time reference moves to now so elapsed time is counted
     * from this new base.
     */
    public final void setBasePosition(long basePositionUs) {
        this.basePositionUs = basePositionUs;
        if (started) {
            lastRealtimeMs = SystemClock.elapsedRealtime();
        }

    }

    @Override
    public final long getPositionUs() {
        long base = this.basePositionUs;
        if (this.started) {
            // With speed 1.0 elapsed ms go through msToUs; otherwise they are multiplied by
            // scaledUsPerMs, so 200 ms at 1500 adds 300000 to the base.
            long elapsedRealtimeMs = SystemClock.elapsedRealtime() - this.lastRealtimeMs;
            PlaybackParameters parameters = (PlaybackParameters) this.target;
            long elapsedUs;
            if (parameters.speed == 1.0F) {
                elapsedUs = MediaUtil.msToUs(elapsedRealtimeMs);
            } else {
                elapsedUs = elapsedRealtimeMs * parameters.scaledUsPerMs;
            }

            base += elapsedUs;
        }

        return base;
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }

    public void onProgress(long writtenBytes, long totalBytes, float percentTime) {
        // Only the first call sends the start message: what 0 straight to the service handler on
        // the main thread, or what 1 carrying totalBytes through the ProgressHandler from any
        // other thread.
        if (this.started == false) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 如果当前是主线程
                {
                    DownloadService downloadService = (DownloadService) this.target;
                    Handler handlerMain = downloadService.handler;

                    Message msg = handlerMain.obtainMessage();
                    msg.what = 0;
                    handlerMain.sendMessage(msg);
                }
            } else {
                // 如果当前不是主线程
                {
                    this.ensureHandler();

                    Message msg = ((ProgressHandler) this.clock).obtainMessage();
                    msg.what = 1;

                    Bundle bundle = new Bundle();
                    bundle.putLong("totalBytes", totalBytes);
                    msg.setData(bundle);

                    ((ProgressHandler) this.clock).sendMessage(msg);
                }
            }
            this.started = true;
        }

        // All three values at -1 act as a signal that is passed on unchanged, skipping throttling
        // and the completion message.
        if (writtenBytes == -1 && totalBytes == -1 && percentTime == -1) {
            this.sendProgress(-1, -1, -1, -1);
            return;
        }

        long positionTime = System.currentTimeMillis() - this.basePositionUs;
        // While basePositionUs is still 0 the difference is the whole epoch time, so the first
        // progress call passes this gate.
        if (positionTime >= 100 || writtenBytes == totalBytes || percentTime >= 1.0f) {
            // 每 100 毫秒或完成时才更新一次进度
            if (positionTime == 0) {
                // 以防止除以 0
                positionTime = 1;
            }
            // 速度单位为 字节/毫秒
            long speed = (writtenBytes - this.lastRealtimeMs) / positionTime;

            // Speed is bytes since the last report divided by ms since it: 50000 written after
            // 30000 over 100 ms gives 200 bytes per ms.
            this.sendProgress(writtenBytes, totalBytes, percentTime, speed);

            // Time and byte count are reset only when a report is sent, so skipped calls keep
            // accumulating toward the next one.
            this.basePositionUs = System.currentTimeMillis();
            this.lastRealtimeMs = writtenBytes;
        }

        // The completion message what 3 is posted only from background threads; a completion on
        // the main thread sends none.
        if ((writtenBytes == totalBytes || percentTime >= 1.0f) && Looper.myLooper() != Looper.getMainLooper()) {
            this.ensureHandler();
            Message msg = ((ProgressHandler) this.clock).obtainMessage();
            msg.what = 3;
            ((ProgressHandler) this.clock).sendMessage(msg);
        }
    }

    public void sendProgress(long writtenBytes, long totalBytes, float percentTime, float speed) {
        // On the main thread only the percent reaches the service; byte counts and speed are
        // dropped.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 如果当前是主线程
            this.sendPercent(percentTime);
        } else {
            // 如果当前不是主线程
            this.ensureHandler();

            Message msg = ((ProgressHandler) this.clock).obtainMessage();
            msg.what = 2;

            Bundle bundle = new Bundle();
            bundle.putLong("numBytes", writtenBytes);
            bundle.putLong("totalBytes", totalBytes);
            bundle.putFloat("percent", percentTime);
            bundle.putFloat("speed", speed);
            msg.setData(bundle);

            ((ProgressHandler) this.clock).sendMessage(msg);
        }
    }


    public void sendPercent(float percent) {
        Boolean notCancelled = Boolean.FALSE;
        DownloadService downloadService = (DownloadService) this.target;
        Handler handlerMain = downloadService.handler;

        // Comparing FALSE with cancelled also skips the update when cancelled is null, so only a
        // known not-cancelled download is updated.
        if (notCancelled.equals(downloadService.cancelled)) {
            Message msg = handlerMain.obtainMessage();
            msg.what = 1;
            // The fraction is scaled and truncated to a whole percent, so 0.456 is sent as 45.
            msg.obj = PercentFormatter.format((int) (percent * 100.0F), "", new StringBuilder());
            handlerMain.sendMessage(msg);
        }
    }
}
