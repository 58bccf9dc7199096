/*
 * Replacement for media3's SeekMap.Unseekable, as the merged library piece app/callbacks/CallbackDispatcher builds it
 * (extractor.DurationSeekMap(durationUs)): a known duration, not seekable.
 */
package extractor;

public final class DurationSeekMap {
    public final long durationUs;

    public DurationSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }

    public boolean isSeekable() {
        return false;
    }
}
