/*
 * Kotlin's CollectionsKt.joinToString as the merged library piece app/dispatch2/TaskRunner calls it with its defaults
 * mask (text.CollectionJoiner.joinToString(items, separator, prefix, postfix, truncated, mask)): the defaults apply to
 * prefix, postfix and truncation.
 */
package text;

public final class CollectionJoiner {
    public static String joinToString(Iterable items, String separator, String prefix, String postfix, String truncated, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, truncated == null ? "..." : truncated, null);
    }
}
