/*
 * Replacement for androidx.collection's ArrayMap as the merged library piece app/media/core/MultiRoleWrapper caches in
 * it (collection.SmallArrayMap(capacity)).
 */
package collection;

import java.util.HashMap;

public final class SmallArrayMap extends HashMap<Object, Object> {
    public SmallArrayMap(int capacity) {
        super(Math.max(capacity, 1));
    }
}
