/*
 * Replacement for media3-rtsp's period update posted by the merged library piece app/media/core/MultiRoleWrapper
 * (rtsp.PeriodRunnable(period, kind)): the source refreshes.
 */
package rtsp;

public final class PeriodRunnable implements Runnable {
    private final RtspPeriod period;

    public PeriodRunnable(RtspPeriod period, int kind) {
        this.period = period;
    }

    @Override
    public void run() {
        ((RtspSource) period.sourceListener.source).refreshSourceInfo();
    }
}
