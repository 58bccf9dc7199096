/*
 * Replacement for media3's SeekMap, as the merged library piece app/media/core/MultiRoleWrapper is told of it
 * (extractor.SeekTable).
 */
package extractor;

public interface SeekTable {
    boolean isSeekable();
}
