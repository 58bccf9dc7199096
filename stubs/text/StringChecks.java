/*
 * Kotlin's StringsKt.isBlank under the name that the merged library piece app/dispatch/DispatchRunnable gives it.
 */
package text;

public final class StringChecks {
    public static boolean isBlank(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
