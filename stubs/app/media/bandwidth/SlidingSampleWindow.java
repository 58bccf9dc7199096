/*
 * Replacement for media3's SlidingPercentile (bandwidth samples, weighted), as the merged library piece
 * app/callbacks/DispatchRunnable resets it (app.media.bandwidth.SlidingSampleWindow).
 */
package app.media.bandwidth;

import java.util.ArrayList;

public final class SlidingSampleWindow {
    public final ArrayList<long[]> samples = new ArrayList<>();
    public int sortOrder = -1;
    public int nextSampleIndex;
    public int totalWeight;
    private final int maxWeight;

    public SlidingSampleWindow(int maxWeight) {
        this.maxWeight = maxWeight;
    }

    /** Adds a sample {weight, value}; the oldest samples go once the weights pass the maximum. */
    public void addSample(int weight, long value) {
        samples.add(new long[]{nextSampleIndex++, weight, value});
        totalWeight += weight;
        while (totalWeight > maxWeight && samples.size() > 1) {
            totalWeight -= (int) samples.remove(0)[1];
        }
    }
}
