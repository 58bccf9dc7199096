/*
 * Replacement for Glide's ModelLoaderFactory and media3's ParsingLoadable.Parser, which the merged library piece
 * shape/corner/PlaybackSupport implements as loader.LoaderHandler.
 */
package loader;

import android.net.Uri;

import java.io.IOException;

public interface LoaderHandler {
    Loader createLoader(LoaderFactoryContext context);

    Object parseManifest(Uri uri, input.LoadInputStream inputStream) throws IOException;
}
