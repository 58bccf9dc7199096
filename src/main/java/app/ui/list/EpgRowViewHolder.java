/*
 * Caches the three views of one EPG timeline row: the selection marker, the horizontal scroll view
 * that EpgTimelineAdapter scrolls to scrollX, and the container that is refilled with program
 * cells and spacers on every bind.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.utils.view.SyncHorizontalScrollView;

/**
 * ViewHolder for EPG Row
 */
public final class EpgRowViewHolder extends RecyclerView.ViewHolder {

    public final View selectedRow;
    public final LinearLayout programContainer;
    public final SyncHorizontalScrollView scrollView;

    public EpgRowViewHolder(View itemView) {
        super(itemView);

        selectedRow = itemView.findViewById(R.id.vw_row_selected);
        scrollView = itemView.findViewById(R.id.hsv_row);
        programContainer = itemView.findViewById(R.id.ll_program_container);
    }
}
