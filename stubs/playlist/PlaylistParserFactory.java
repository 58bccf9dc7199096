/*
 * Replacement for media3-hls' HlsPlaylistParserFactory, as the merged library piece app/media/core/MultiRoleWrapper
 * implements and wraps it (playlist.PlaylistParserFactory).
 */
package playlist;

public interface PlaylistParserFactory {
    upstream.LoadableParser createWithRange(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousMediaPlaylist);

    upstream.LoadableParser duplicate();
}
