/*
 * Replacement for media3's CryptoConfig, as the merged library piece shape/corner/PlaybackSupport names it
 * (drm.DecoderSession).
 */
package drm;

public interface DecoderSession {
}
