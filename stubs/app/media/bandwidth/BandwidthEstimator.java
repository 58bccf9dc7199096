/*
 * Replacement for media3's DefaultBandwidthMeter internals, as the merged library piece app/callbacks/DispatchRunnable
 * updates them on a network type change (app.media.bandwidth.BandwidthEstimator): the network type and country, the
 * estimate, the sample counters and window, and the listeners told of each sample.
 */
package app.media.bandwidth;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BandwidthEstimator {
    public final Context context;
    public final boolean resetOnNetworkTypeChange;
    public final SlidingSampleWindow sampleWindow = new SlidingSampleWindow();
    public final CopyOnWriteArrayList<SampleListener> listeners = new CopyOnWriteArrayList<>();
    public int networkType;
    public String countryIso;
    public long bitrateEstimate;
    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytesTransferred;
    public long totalBytesTransferred;
    public long totalElapsedTimeMs;

    public BandwidthEstimator(Context context, boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
    }

    /** The starting estimate for a network type, in bits per second (media3's defaults by type, before country tables). */
    public long getInitialBitrateEstimate(int networkType) {
        switch (networkType) {
            case 2: // wifi
            case 7: // ethernet
                return 5_700_000L;
            case 3: // 2G
                return 218_000L;
            case 4: // 3G
                return 844_000L;
            case 5: // 4G
                return 2_690_000L;
            case 9: // 5G SA
            case 10: // 5G NSA
                return 4_000_000L;
            default:
                return 1_000_000L;
        }
    }

    public void notifyBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        if (elapsedMs == 0 && bytesTransferred == 0 && bitrateEstimate == this.bitrateEstimate) {
            return;
        }
        for (SampleListener listener : listeners) {
            listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }

    public interface SampleListener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }
}
