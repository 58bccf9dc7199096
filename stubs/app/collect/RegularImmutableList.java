/*
 * Replacement for Guava's package-private RegularImmutableList, as the merged library piece
 * app/dispatch3/MultiTypeHolder uses it (app.collect.RegularImmutableList): a list of items, and EMPTY the empty list.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RegularImmutableList<E> extends ImmutableList<E> {
    public static final ImmutableList<Object> EMPTY = ImmutableList.copyOf(Collections.emptyList());

    public RegularImmutableList(List<E> items) {
        super(new ArrayList<>(items));
    }
}
