package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantabex.R;

/**
 * Views of one cast member row (row_list_cast): the clickable container, the photo and the name.
 */
public final class CastViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View containerView;
    public final ImageView photoView;
    public final TextView nameView;

    public CastViewHolder(View itemView) {
        super(itemView);
        containerView = itemView.findViewById(R.id.ll_cast);
        photoView = itemView.findViewById(R.id.iv_cast);
        nameView = itemView.findViewById(R.id.tv_cast_name);
    }
}
