package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a "listings" section of the guide (EpgAdapter): a horizontal list of its programmes.
 * The adapter assigns recyclerView after construction.
 */
public final class ListingsHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public ListingsHolder(View view) {
        super(view);
    }
}
