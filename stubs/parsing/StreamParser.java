/*
 * Replacement for media3's ParsingLoadable.Parser, as the merged library piece app/callbacks/DispatchHolder implements
 * it (parsing.StreamParser): parses what a stream holds.
 */
package parsing;

import android.net.Uri;

import java.io.IOException;

public interface StreamParser {
    Object parse(Uri uri, datasource.SourceInputStream input) throws IOException;
}
