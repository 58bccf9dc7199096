/*
 * Replacement for media3's MediaCodecAudioRenderer state, as the merged library piece app/stream/parser/StreamAdapter
 * (its audio sink listener) updates it (f2.h0_2).
 */
package f2;

public class h0_2 {
    public final q_2 eventDispatcher;
    public boolean hasReportedAudioPositionAdvancing;
    public boolean hasPendingReportedSkippedSilence;
    public boolean allowPositionDiscontinuity;
    public int capabilitiesChanges;

    public h0_2(q_2 eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public void onPositionDiscontinuity() {
        allowPositionDiscontinuity = true;
    }

    public void onRendererCapabilitiesChanged() {
        capabilitiesChanges++;
    }
}
