/*
 * Kotlin's StringsKt.endsWith under the name that the merged library piece app/dispatch/DispatchRunnable gives it.
 */
package text;

public final class StringUtils {
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
