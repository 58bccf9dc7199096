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
}
