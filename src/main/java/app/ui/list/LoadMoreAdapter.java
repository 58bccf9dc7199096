/*
 * Supplies a footer list with zero or one row. The row exists only while hasMore is set, and it
 * shows a button dimmed during a load plus a loaded-of-total count. Callers change the public
 * state fields directly, and this class never calls a notify method itself, so a change appears
 * only after the caller triggers a rebind.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Load More Adapter
 *
 * A RecyclerView adapter that shows a single "Load More" row
 * while more items are available.
 */
public final class LoadMoreAdapter extends RecyclerView.Adapter {

    private static final int ITEM_SIZE = 1;

    public final LayoutInflater inflater;

    public boolean hasMore;
    public boolean loading;
    public int loadedCount;
    public int totalCount;

    public final View.OnClickListener clickListener;

    public LoadMoreAdapter(BaseActivity baseActivity, View.OnClickListener clickListener) {
        super();
        this.inflater = LayoutInflater.from(baseActivity);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_load_more, parent, false);
        return new LoadMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;

        // An alpha of 0.6 while loading marks a pending request; the button is fully opaque
        // otherwise.
        loadMoreViewHolder.loadMoreButton.setAlpha(loading ? 0.6F : 1.0F);
        loadMoreViewHolder.loadMoreButton.setOnClickListener(new ClickActionListener(this, 25));
        // Fills the count string resource with loadedCount then totalCount, for example 20 and 57
        // for a partly loaded list.
        loadMoreViewHolder.countView.setText(loadMoreViewHolder.itemView.getContext().getString(R.string.load_more_count, loadedCount, totalCount));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed type, and onCreateViewHolder ignores the type
        // anyway.
        return 1001;
    }

    @Override
    public int getItemCount() {
        return hasMore ? ITEM_SIZE : 0;
    }

}
