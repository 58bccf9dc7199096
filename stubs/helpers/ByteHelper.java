/*
 * Replacement for a shared byte array of okio that the merged library piece shape/corner/PlaybackSupport reads
 * (helpers.ByteHelper.bytes).
 */
package helpers;

public final class ByteHelper {
    public static final byte[] bytes = new byte[0];
}
