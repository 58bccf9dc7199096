/*
 * Kotlin's CollectionsKt.toList under the name that the merged library piece app/util/AppUtils gives it.
 */
package lists;

import java.util.List;

public final class ListUtils {
    public static List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
