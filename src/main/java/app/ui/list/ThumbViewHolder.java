/*
 * Holds the thumbnail image, its container and the row root, all looked up inside the inflated
 * item view.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbImage;
    public final View thumbContainer;
    public final View itemRoot;

    /**
     * All three come from findViewById, so itemRoot is whatever view in the tree carries that id,
     * not necessarily itemView itself.
     */
    public ThumbViewHolder(View itemView) {
        super(itemView);
        thumbImage = itemView.findViewById(R.id.iv_thumb);
        thumbContainer = itemView.findViewById(R.id.fl_thumb_container);
        itemRoot = itemView.findViewById(R.id.ll_item_root); }
}
