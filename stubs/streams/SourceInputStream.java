/*
 * Replacement for media3's DataSourceInputStream, as the merged library piece app/callbacks/DispatchHolder parses from
 * it (streams.SourceInputStream).
 */
package streams;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream input) {
        super(input);
    }
}
