/*
 * Replacement for media3's ExtractorsFactory as the merged library piece app/callbacks/CallbackAdapter implements it
 * (b3.s_2, with its shrunk member names): d makes the extractors for a URI, a, b and c return the factory with a
 * setting changed.
 */
package b3;

import android.net.Uri;

import java.util.Map;

public interface s_2 {
    p_2[] d(Uri uri, Map responseHeaders);

    s_2 b();

    s_2 c(boolean textTrackTranscodingEnabled);

    s_2 a(q9.i_2 subtitleParserFactory);
}
