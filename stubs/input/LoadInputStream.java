/*
 * Replacement for media3's DataSourceInputStream, as the merged library piece shape/corner/PlaybackSupport parses from
 * it (input.LoadInputStream).
 */
package input;

import java.io.FilterInputStream;
import java.io.InputStream;

public class LoadInputStream extends FilterInputStream {
    public LoadInputStream(InputStream input) {
        super(input);
    }
}
