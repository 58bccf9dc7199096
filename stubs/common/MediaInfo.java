/*
 * Replacement for media3's MediaMetadata as the merged library piece app/media/core/MultiRoleWrapper reads it
 * (common.MediaInfo): its artwork URI and data.
 */
package common;

import android.net.Uri;

public final class MediaInfo {
    public final Uri artworkUri;
    public final byte[] artworkData;

    public MediaInfo(Uri artworkUri, byte[] artworkData) {
        this.artworkUri = artworkUri;
        this.artworkData = artworkData;
    }
}
