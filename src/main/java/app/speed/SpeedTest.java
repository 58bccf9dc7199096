package app.speed;

import app.speedtest.SpeedResult;

/**
 * One download speed test: the bytes read so far of the file, the rate of the last step, and the listener told about
 * each report. stepCount reports are made while it runs; report gives the figures in bits per second.
 */
public final class SpeedTest {
    public Object javaListener;
    public int step;
    public int stepCount = 10;
    public long totalBytes = -1;
    public long bytesRead;
    public long startNanos;
    public double currentRate;

    public static SpeedResult report(SpeedTest test) {
        SpeedResult result = new SpeedResult();
        double seconds = Math.max(System.nanoTime() - test.startNanos, 1) / 1e9;
        result.totalRate = test.bytesRead * 8 / seconds;
        result.currentRate = test.currentRate;
        result.progress = test.step >= test.stepCount ? 100f
                : test.totalBytes > 0 ? 100f * test.bytesRead / test.totalBytes : 0f;
        return result;
    }
}
