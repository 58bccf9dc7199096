/*
 * Handles a click on a category row in a CategoryAdapter. It marks the clicked row as selected,
 * rebinds the whole list, then reports to the adapter's PositionListener where the clicked
 * category sits in the unfiltered originalItems list. Both switch branches run the same steps, so
 * type does not change the outcome. Matching is by category id, so the reported index stays right
 * even when the adapter shows a filtered subset.
 */
package app.ui.list;

import android.view.View;

import model.CategoryItem;

import java.util.List;

public final class CategorySelectListener implements View.OnClickListener {

    public final int type;
    public final CategoryAdapter adapter;
    public final int position;
    public final CategoryItem item;

    public CategorySelectListener(CategoryAdapter adapter, int position, CategoryItem item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0 -> {
                // This is the position in the list as shown, which can differ from the index
                // reported below. notifyDataSetChanged rebinds every visible row.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();

                PositionListener listener = adapter.listener;
                String categoryId = item.id;
                List originalItems = adapter.originalItems;
                // Position of the category in the unfiltered list, or -1
                int originalPosition = -1;
                // A linear scan where the first id match wins. For example, if the filtered list
                // shows one item whose id is at index 4 of originalItems, position is 0 but 4 is
                // reported.
                for (int i = 0; i < originalItems.size(); i++) {
                    if (categoryId.equals(((CategoryItem) originalItems.get(i)).id)) {
                        originalPosition = i;
                        break;
                    }
                }
                listener.onPositionSelected(originalPosition);
            }
            default -> {
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();

                PositionListener listener = adapter.listener;
                String categoryId = item.id;
                List originalItems = adapter.originalItems;
                // Position of the category in the unfiltered list, or -1
                int originalPosition = -1;
                for (int i = 0; i < originalItems.size(); i++) {
                    if (categoryId.equals(((CategoryItem) originalItems.get(i)).id)) {
                        originalPosition = i;
                        break;
                    }
                }
                listener.onPositionSelected(originalPosition);
            }
        }
    }

}
