/*
 * Replacement for media3's TrackOutput.CryptoData, as the merged library piece app/callbacks/CallbackDispatcher builds
 * it for a Matroska track (extractor.ProtectionData(mode, key, encryptedBlocks, clearBlocks)).
 */
package extractor;

public final class ProtectionData {
    public final int cryptoMode;
    public final byte[] encryptionKey;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public ProtectionData(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
        this.cryptoMode = cryptoMode;
        this.encryptionKey = encryptionKey;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }
}
