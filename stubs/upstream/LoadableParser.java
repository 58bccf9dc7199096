/*
 * Replacement for media3's ParsingLoadable.Parser of manifests, as the merged library piece
 * app/media/core/MultiRoleWrapper implements it (upstream.LoadableParser).
 */
package upstream;

import android.net.Uri;

import java.io.IOException;

public interface LoadableParser {
    Object resolveManifest(Uri uri, datasource.SourceInputStream input) throws IOException;
}
