/*
 * Replacement for media3's ExoMediaDrm.ProvisionRequest reader, as the merged library piece
 * shape/corner/PlaybackSupport names it (crypto.ByteReader).
 */
package crypto;

public final class ByteReader {
    public final byte[] data;

    public ByteReader(byte[] data) {
        this.data = data;
    }
}
