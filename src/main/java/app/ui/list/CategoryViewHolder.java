/*
 * Caches the title text, icon and clickable container of a category row, looked up once when the
 * holder is created. CatchUpCategoryAdapter binds into these fields and sets the icon only when
 * its showIcon flag is on.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final RelativeLayout container;
    public final TextView title;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_cat);
        icon = itemView.findViewById(R.id.iv_catch_up);
        container = itemView.findViewById(R.id.rl_cat);
    }

}
