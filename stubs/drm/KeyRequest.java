/*
 * Replacement for media3's ExoMediaDrm.KeyRequest, as the merged library piece shape/corner/PlaybackSupport names it
 * (drm.KeyRequest).
 */
package drm;

public final class KeyRequest {
    public final byte[] data;
    public final String licenseServerUrl;

    public KeyRequest(byte[] data, String licenseServerUrl) {
        this.data = data;
        this.licenseServerUrl = licenseServerUrl;
    }
}
