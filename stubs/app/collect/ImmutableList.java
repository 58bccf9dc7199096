/*
 * Replacement for Guava's ImmutableList as the merged library piece app/dispatch3/MultiTypeHolder uses it
 * (app.collect.ImmutableList: of one item, a copy of a collection); unlike Guava's, it takes null elements, as the
 * merged code's collections may hold them.
 */
package app.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ImmutableList<E> extends AbstractList<E> {
    private final List<E> items;

    ImmutableList(List<E> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public static <E> ImmutableList<E> of(E item) {
        List<E> items = new ArrayList<>(1);
        items.add(item);
        return new ImmutableList<>(items);
    }

    public static <E> ImmutableList<E> copyOf(Collection<? extends E> items) {
        return new ImmutableList<>(new ArrayList<>(items));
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
