/*
 * Replacement for media3's DefaultBandwidthMeter network type listener, as the merged library piece
 * app/callbacks/DispatchRunnable reads it (app.media.bandwidth.BandwidthListener): the estimator it updates.
 */
package app.media.bandwidth;

public final class BandwidthListener {
    public final BandwidthEstimator estimator;

    public BandwidthListener(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }
}
