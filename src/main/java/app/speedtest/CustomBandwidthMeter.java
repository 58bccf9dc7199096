package app.speedtest;

import com.lantabex.activity.NetworkSpeedActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.speed.SpeedTest;
import app.ui.callbacks.UiTaskRunnable;
import app.util.AppUtils;

/**
 * Measures the download rate of the speed-test file (mode 1, download) on a thread of its own. The file is read to
 * its end; every tenth of it (or every 300 ms when its size is unknown) UiTaskRunnable kind 6 reports the rate of the
 * step, and at the end kind 5 the result, both to the listener of the screen.
 */
public final class CustomBandwidthMeter {
    public final int kind;
    public NetworkSpeedActivity activity;
    public Object listener;
    public String url;
    public int mode;

    public CustomBandwidthMeter(int kind) {
        this.kind = kind;
    }

    public void start() {
        SpeedTest test = new SpeedTest();
        test.javaListener = listener;
        SpeedCallback callback = new SpeedCallback();
        callback.speedTest = test;
        SpeedTask task = new SpeedTask();
        task.callback = callback;
        String address = AppUtils.stubHost(url);
        new Thread(() -> run(test, task, address)).start();
    }

    private void run(SpeedTest test, SpeedTask task, String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setUseCaches(false);
            test.totalBytes = connection.getContentLengthLong();
            test.startNanos = System.nanoTime();
            long stepBytes = 0;
            long stepNanos = test.startNanos;
            byte[] buffer = new byte[16384];
            try (InputStream in = connection.getInputStream()) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    test.bytesRead += read;
                    stepBytes += read;
                    long now = System.nanoTime();
                    boolean stepDone = test.totalBytes > 0
                            ? test.bytesRead * test.stepCount >= (test.step + 1) * test.totalBytes
                            : now - stepNanos >= 300_000_000L;
                    if (stepDone && test.step < test.stepCount - 1) {
                        test.currentRate = stepBytes * 8 / (Math.max(now - stepNanos, 1) / 1e9);
                        new UiTaskRunnable(task, 6).run();
                        test.step++;
                        stepBytes = 0;
                        stepNanos = now;
                    }
                }
            }
            test.currentRate = stepBytes * 8 / (Math.max(System.nanoTime() - stepNanos, 1) / 1e9);
            test.step = test.stepCount;
            new UiTaskRunnable(task, 5).run();
        } catch (Exception e) {
            activity.runOnUiThread(() -> activity.setState(5));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
