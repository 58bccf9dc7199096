/*
 * Kotlin's StringsKt.startsWith under the name that the merged library piece shape/corner/PlaybackSupport gives it.
 */
package text;

public final class Strings {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
