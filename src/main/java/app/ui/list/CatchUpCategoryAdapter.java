/*
 * Shows a list of CategoryItem rows, each inflated from row_cat_catch_up into a CategoryViewHolder
 * whose title shows the category name. A folder icon is set only when showIcon is true. Each row's
 * container gets an ActionClickListener built from this adapter and the row's item. Both the row
 * count and the binding read items, so any list later assigned to items is what gets shown.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

import ui.listeners.ActionClickListener;
import model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public final class CatchUpCategoryAdapter extends RecyclerView.Adapter {

    public final boolean showIcon;
    public List items;
    /**
     * The constructor sets this to the same list object as items. It stays final, while items can
     * be reassigned.
     */
    public final List originalItems;
    public final OnItemPositionListener clickListener;
    public SearchFilter listener;

    public CatchUpCategoryAdapter(boolean showIcon, ArrayList items, OnItemPositionListener clickListener) {
        this.showIcon = showIcon;
        this.items = items;
        this.originalItems = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        CategoryItem item = (CategoryItem) items.get(position);

        viewHolder.title.setText(item.name);
        if (showIcon) {
            viewHolder.icon.setImageResource(R.drawable.ic_folders);
        }
        viewHolder.container.setOnClickListener(new ActionClickListener(10, this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_catch_up, parent, false));
    }

}
