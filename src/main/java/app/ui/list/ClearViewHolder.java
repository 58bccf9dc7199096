/*
 * Caches the title, icon and tappable container of one clear-menu row; MultiTypeAdapter creates it
 * in mode 0 from row_clear and binds a MenuItem2 into it.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ClearViewHolder extends RecyclerView.ViewHolder {

    public final TextView clearTitleView;
    public final ImageView clearIcon;
    public final RelativeLayout clearContainer;

    /**
     * Each view is resolved once by id from the row passed in.
     */
    public ClearViewHolder(View view) {
        super(view);
        clearTitleView = view.findViewById(R.id.tv_clear);
        clearIcon = view.findViewById(R.id.iv_icon);
        clearContainer = view.findViewById(R.id.rl_clear); }
}
