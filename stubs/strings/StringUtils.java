/*
 * Kotlin's StringsKt.startsWith under the name that the merged library piece app/util/AppUtils gives it.
 */
package strings;

public final class StringUtils {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
