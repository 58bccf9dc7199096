/*
 * Immutable pair of a HomeAdapter and one of its view holders.
 */
package app.ui.list;

public final class CategoryClickData {
    public final HomeAdapter adapter;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;

    public CategoryClickData(HomeAdapter homeAdapter, androidx.recyclerview.widget.RecyclerView.ViewHolder itemHolder) {
        this.adapter = homeAdapter;
        this.holder = itemHolder;
    }
}
