/*
 * Replacement for the package-private RecyclerView.getAdapterPositionInRecyclerView, which the merged library piece
 * androidx/nemosofts/material/ClickActionListener calls as H(holder) on the list of a settings row.
 */
package player;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class OwnerRecyclerView extends RecyclerView {
    public OwnerRecyclerView(Context context) {
        super(context);
    }

    /** The holder's position in this list's adapter, or -1. */
    public int H(ViewHolder holder) {
        return getChildAdapterPosition(holder.itemView);
    }
}
