/*
 * Replacement for media3's MediaItem as the merged library piece shape/corner/PlaybackSupport checks it
 * (playlist.MediaItem): its local configuration, null for an item without a URI.
 */
package playlist;

public final class MediaItem {
    public final Object localConfiguration;

    public MediaItem(Object localConfiguration) {
        this.localConfiguration = localConfiguration;
    }
}
