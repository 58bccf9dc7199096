/*
 * Replacement for Guava's package-private RegularImmutableList, as the merged library piece
 * app/dispatch3/MultiTypeHolder uses it (app.collect.RegularImmutableList): a list of items, and EMPTY the empty list.
 */
package app.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RegularImmutableList<E> extends AbstractList<E> {
    public static final ImmutableList<Object> EMPTY = ImmutableList.copyOf(Collections.emptyList());
    private final List<E> items;

    public RegularImmutableList(List<E> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
