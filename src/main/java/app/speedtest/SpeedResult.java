package app.speedtest;

/**
 * A report of a speed test: the average rate since the start and the rate of the last step (bits per second), and how
 * far it got (100 when done).
 */
public final class SpeedResult {
    public double totalRate;
    public double currentRate;
    public float progress;
}
