package app.ui.list;

/**
 * Pairs a HomeAdapter with the ItemHolder a click came from.
 */
public final class CategoryClickData {
    public final HomeAdapter adapter;
    public final ItemHolder holder;

    public CategoryClickData(HomeAdapter homeAdapter, ItemHolder itemHolder) {
        this.adapter = homeAdapter;
        this.holder = itemHolder;
    }
}
