/*
 * Finds and keeps the two text views and two indicator views of a category row. One pair is for
 * TV-box layouts and the other for mobile, and CategoryAdapter shows one pair and hides the other.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.lantabex.R;

public final class CategoryHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView tvText;
    public final View tvIndicator;
    public final TextView mobileText;
    public final View mobileIndicator;

    public CategoryHolder(View view) {
        super(view);
        mobileText = view.findViewById(R.id.tv_cat_mob);
        mobileIndicator = view.findViewById(R.id.vw_cat_mob);
        tvText = view.findViewById(R.id.tv_cat_tv);
        tvIndicator = view.findViewById(R.id.vw_cat_tv);
    }
}
