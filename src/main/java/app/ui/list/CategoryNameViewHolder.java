/*
 * Caches the container and category name text of a category row, each looked up once by id in the
 * constructor so binding code can reuse them.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

public final class CategoryNameViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout container;
    public final TextView nameText;

    public CategoryNameViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.rl_category);
        nameText = itemView.findViewById(R.id.tv_category_name);
    }
}
