/*
 * Replacement for media3's Loader.Loadable, as the merged library piece shape/corner/PlaybackSupport is told of it
 * (upstream.DataSource).
 */
package upstream;

public interface DataSource {
    void load() throws java.io.IOException;
}
