/*
 * Replacement for Kotlin's internal ListBuilder (the list of buildList), which the merged library piece
 * app/util/AppUtils names collections.GrowableList.
 */
package collections;

import java.util.ArrayList;

public final class GrowableList extends ArrayList<Object> {
    public int getSize() {
        return size();
    }
}
