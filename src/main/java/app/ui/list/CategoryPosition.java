/*
 * Immutable pair of a HomeAdapter and a row index fixed at construction.
 */
package app.ui.list;

public final class CategoryPosition {
    public final HomeAdapter adapter;
    public final int position;

    public CategoryPosition(HomeAdapter homeAdapter, int i) {
        this.adapter = homeAdapter;
        this.position = i;
    }
}
