/*
 * Replacement for the charset constant that the app's shrinker merged (text.Charsets.DEFAULT, UTF-8), read by the
 * merged library pieces.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
