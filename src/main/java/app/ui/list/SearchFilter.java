/*
 * Android Filter that narrows a list adapter to items whose name contains the typed text, ignoring
 * case. The mode picks the adapter class: 0 for CatchUpCategoryAdapter, 1 for CategoryAdapter and
 * any other value for LiveAdapter. Each path reads that adapter's originalItems and writes its
 * items. Filter runs performFiltering on a worker thread and publishResults on the main thread,
 * where the adapter is refreshed.
 */
package app.ui.list;

import android.widget.Filter;

import adapters.LiveAdapter;
import androidx.recyclerview.widget.RecyclerView;
import model.CategoryItem;
import model.LiveChannel;

import java.util.ArrayList;
import java.util.List;

public final class SearchFilter extends Filter {

    /**
     * Must be an instance of the adapter class that mode selects, since every method casts it.
     */
    public final RecyclerView.Adapter adapter;
    public final int mode;

    public SearchFilter(RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    private FilterResults filterByTitle(CharSequence constraint) {
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();

        // An empty query returns the original list itself, not a copy, so after publishing, items
        // and originalItems are the same list.
        if (!filterString.toString().isEmpty()) {
            ArrayList<CategoryItem> filterList = new ArrayList<>();
            for (int i = 0, l = ((CatchUpCategoryAdapter) adapter).originalItems.size(); i < l; i++) {
                String filterableString = ((CategoryItem) ((CatchUpCategoryAdapter) adapter).originalItems.get(i)).name;
                // Case-insensitive substring match: the query "Sport" becomes "sport", which keeps
                // "Sports HD" and drops "News".
                if (filterableString.toLowerCase().contains(filterString)) {
                    filterList.add((CategoryItem) ((CatchUpCategoryAdapter) adapter).originalItems.get(i));
                }
            }
            results.count = filterList.size();
            results.values = filterList;
        } else {
            synchronized (this) {
                results.values = ((CatchUpCategoryAdapter) adapter).originalItems;
                results.count = ((CatchUpCategoryAdapter) adapter).originalItems.size();
            }
        }

        return results;
    }

    private FilterResults filterByTitleAndFlag(CharSequence constraint) {
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();

        // autoFocus is cleared while a query narrows the list and set again when the query is
        // empty; the flag changes here, during filtering, not when results are published.
        if (!filterString.toString().isEmpty()) {
            ArrayList<CategoryItem> filterList = new ArrayList<>();
            for (int i = 0, l = ((CategoryAdapter) adapter).originalItems.size(); i < l; i++) {
                String filterableString = ((CategoryItem) ((CategoryAdapter) adapter).originalItems.get(i)).name;
                if (filterableString.toLowerCase().contains(filterString)) {
                    filterList.add((CategoryItem) ((CategoryAdapter) adapter).originalItems.get(i));
                }
            }
            results.count = filterList.size();
            results.values = filterList;
            ((CategoryAdapter) adapter).autoFocus = false;
        } else {
            synchronized (this) {
                results.values = ((CategoryAdapter) adapter).originalItems;
                results.count = ((CategoryAdapter) adapter).originalItems.size();
            }
            ((CategoryAdapter) adapter).autoFocus = true;
        }

        return results;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        switch (mode) {
            case 0:
                return filterByTitle(constraint);
            case 1:
                return filterByTitleAndFlag(constraint);
            default:
                // LiveAdapter's originalItems is cast to a List before use, and channel names are
                // matched the same way as category names.
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();

                if (!filterString.toString().isEmpty()) {
                    ArrayList<LiveChannel> filterList = new ArrayList<>();
                    for (int i = 0, l = ((List) ((LiveAdapter) adapter).originalItems).size(); i < l; i++) {
                        String filterableString = ((LiveChannel) ((List) ((LiveAdapter) adapter).originalItems).get(i)).name;
                        if (filterableString.toLowerCase().contains(filterString)) {
                            filterList.add((LiveChannel) ((List) ((LiveAdapter) adapter).originalItems).get(i));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                } else {
                    synchronized (this) {
                        results.values = (List) ((LiveAdapter) adapter).originalItems;
                        results.count = ((List) ((LiveAdapter) adapter).originalItems).size();
                    }
                }

                return results;
        }
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Each branch swaps the adapter's visible list for the result and calls
        // notifyDataSetChanged, redrawing every row without comparing the old and new lists.
        switch (mode) {
            case 0:
                ((CatchUpCategoryAdapter) adapter).items = (ArrayList<CategoryItem>) results.values;
                ((CatchUpCategoryAdapter) adapter).notifyDataSetChanged();
                break;
            case 1:
                ((CategoryAdapter) adapter).items = (ArrayList<CategoryItem>) results.values;
                ((CategoryAdapter) adapter).notifyDataSetChanged();
                break;
            default:
                ((LiveAdapter) adapter).items = (ArrayList<LiveChannel>) results.values;
                ((LiveAdapter) adapter).notifyDataSetChanged();
        }
    }
}
