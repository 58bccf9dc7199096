/*
 * Replacement for a media3 statistics collector that the merged library piece app/dispatch/DispatchRunnable resets
 * (stats.StatsCollector): the time accumulated and its tracker.
 */
package stats;

public final class StatsCollector {
    public long elapsedTimeMs;
    public final Tracker tracker = new Tracker();

    public static final class Tracker {
        public long total;

        public void reset() {
            total = 0;
        }
    }
}
