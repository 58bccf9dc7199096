/*
 * Renders category rows with a TV-box variant and a mobile variant, colours the selected row and
 * shows its indicator, and wires each row's text views to CategorySelectListener. Selection lives
 * in selectedPosition, which setSelectedPosition sets by index and selectCategory sets by id; both
 * then rebind every row so the old highlight is cleared. The items field is not final and can be
 * swapped, while originalItems keeps the list passed to the constructor. getFilter creates a
 * single SearchFilter on first use and returns that same instance afterwards.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;

import java.util.List;

import prefs.PrefsHelper;
import model.CategoryItem;

public final class CategoryAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final PositionListener listener;
    public List items;
    public final List originalItems;
    public final Context context;
    /**
     * -1 matches no row because positions start at 0, so nothing is highlighted until a selection
     * is made.
     */
    public int selectedPosition = -1;
    public SearchFilter filter;
    /**
     * Read once at construction; every bind uses it to decide which of the two text and indicator
     * pairs is visible.
     */
    public final Boolean isTvBox;
    /**
     * While true, binding the selected row on a TV box moves focus to its text view.
     */
    public Boolean autoFocus = true;

    public CategoryAdapter(Context context, List items, PositionListener listener) {
        this.context = context;
        this.items = items;
        this.originalItems = items;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Scans for the first item whose id equals catId. If nothing matches, the old selection stays
     * but all rows are still rebound. A null catId throws as soon as the list is non-empty.
     */
    public void selectCategory(String catId) {
        for (int i = 0; i < items.size(); i++) {
            CategoryItem category = (CategoryItem) items.get(i);
            if (catId.equals(category.id)) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        CategoryHolder vHolder = (CategoryHolder) holder;
        CategoryItem ci = (CategoryItem) items.get(position);
        // Both text views get the same text and a listener, but only the one for the current
        // device kind is shown.
        vHolder.tvText.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.VISIBLE : View.GONE);
        vHolder.mobileText.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.GONE : View.VISIBLE);

        // An empty name is shown as "Uncategorized". A null name would throw here.
        String name = ci.name.isEmpty() ? "Uncategorized" : ci.name;
        vHolder.tvText.setText(name);
        // The last argument tells CategorySelectListener which view was tapped: 0 for the TV text
        // and 1 for the mobile text.
        vHolder.tvText.setOnClickListener(new CategorySelectListener(this, position, ci, 0));

        vHolder.mobileText.setText(name);
        vHolder.mobileText.setOnClickListener(new CategorySelectListener(this, position, ci, 1));

        if (selectedPosition == position) {
            vHolder.mobileText.setTextColor(context.getColor(R.color.color_select));
            vHolder.tvText.setTextColor(context.getColor(R.color.color_select));
            if (Boolean.TRUE.equals(isTvBox)) {
                if (Boolean.TRUE.equals(autoFocus)) {
                    vHolder.tvText.requestFocus();
                }
                vHolder.mobileIndicator.setVisibility(View.GONE);
                vHolder.tvIndicator.setVisibility(View.VISIBLE);
            } else {
                vHolder.mobileIndicator.setVisibility(View.VISIBLE);
                vHolder.tvIndicator.setVisibility(View.GONE);
            }
        } else {
            // Holders are recycled, so a row that is not selected must reset its colours and hide
            // both indicators, or it could keep the highlight of the row it last showed.
            vHolder.mobileText.setTextColor(context.getColor(R.color.white));
            vHolder.mobileIndicator.setVisibility(View.GONE);
            vHolder.tvText.setTextColor(context.getColor(R.color.white));
            vHolder.tvIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PrefsHelper.inflate(parent, R.layout.row_category, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter(this, 1);
        }
        return filter;
    }

}
