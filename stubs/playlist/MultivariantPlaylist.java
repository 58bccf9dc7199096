/*
 * Replacement for media3-hls' HlsMultivariantPlaylist, as the merged library piece app/media/core/MultiRoleWrapper
 * passes it on (playlist.MultivariantPlaylist).
 */
package playlist;

public class MultivariantPlaylist {
    public final String baseUri;

    public MultivariantPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
