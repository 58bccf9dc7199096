/*
 * Replacement for media3's DataSourceInputStream, as the merged library pieces app/media/core/MultiRoleWrapper and
 * app/callbacks/DispatchHolder parse from it (datasource.SourceInputStream).
 */
package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream input) {
        super(input);
    }
}
