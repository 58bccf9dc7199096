/*
 * Replacement for media3's DataSourceInputStream, as the merged library piece app/media/core/MultiRoleWrapper parses
 * from it (datasource.SourceInputStream).
 */
package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream input) {
        super(input);
    }
}
