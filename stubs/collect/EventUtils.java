/*
 * Replacement for Guava's ImmutableList as the merged library piece app/dispatch2/TaskRunner copies a queue into it
 * (collect.EventUtils.copyOf): an unmodifiable copy.
 */
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class EventUtils extends AbstractList<Object> {
    private final List<Object> items;

    private EventUtils(List<Object> items) {
        this.items = items;
    }

    public static EventUtils copyOf(List<?> list) {
        return new EventUtils(new ArrayList<>(list));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
