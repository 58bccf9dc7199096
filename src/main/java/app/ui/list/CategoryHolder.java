package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.lantabex.R;

/**
 * Each row holds two text and indicator pairs, one for TV boxes and one for mobile.
 * CategoryAdapter shows only one pair.
 */
public final class CategoryHolder extends recycler.BaseViewHolder {
    public final TextView tvText;
    public final View tvIndicator;
    public final TextView mobileText;
    public final View mobileIndicator;

    public CategoryHolder(View view) {
        super(view);
        mobileText = view.findViewById(R.ViewIds.tv_cat_mob);
        mobileIndicator = view.findViewById(R.ViewIds.vw_cat_mob);
        tvText = view.findViewById(R.ViewIds.tv_cat_tv);
        tvIndicator = view.findViewById(R.ViewIds.vw_cat_tv);
    }
}
