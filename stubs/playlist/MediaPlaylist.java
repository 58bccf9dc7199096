/*
 * Replacement for media3-hls' HlsMediaPlaylist, as the merged library piece app/media/core/MultiRoleWrapper passes it
 * on (playlist.MediaPlaylist).
 */
package playlist;

public class MediaPlaylist {
    public final String baseUri;

    public MediaPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
