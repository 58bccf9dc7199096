/*
 * Replacement for media3's SeekMap, as the merged library piece shape/corner/PlaybackSupport is told of it
 * (extractor.SeekMap).
 */
package extractor;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();
}
