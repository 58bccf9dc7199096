/*
 * Replacement for Guava's ImmutableList.asImmutableList, which the merged library piece
 * app/media/core/MultiRoleWrapper calls as collect.ImmutableLists.fromArray(count, array): the first count elements,
 * unmodifiable (count, get, isEmpty).
 */
package collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
    public static Sized fromArray(int count, Object[] array) {
        return new Sized(Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(array, count))));
    }

    public static final class Sized {
        public final int count;
        private final List<Object> items;

        Sized(List<Object> items) {
            this.items = items;
            this.count = items.size();
        }

        public Object get(int index) {
            return items.get(index);
        }

        public boolean isEmpty() {
            return items.isEmpty();
        }
    }
}
