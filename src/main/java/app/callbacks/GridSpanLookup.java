/*
 * Sets grid span sizes for the item lists of the live TV, movie and series screens. The mode
 * chooses the screen, and each position's view type comes from that screen's concatenated adapter.
 */
package app.callbacks;


import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lantabex.activity.LiveTvActivity;
import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.SeriesActivity;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * 0 expects a LiveTvActivity, 1 a MovieActivity and any other value a SeriesActivity; a
     * mismatched activity throws ClassCastException.
     */
    public final int mode;

    public final BaseActivity activity;
    public final GridLayoutManager gridManager;

    public GridSpanLookup(BaseActivity activity, GridLayoutManager gridManager, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.gridManager = gridManager;
    }

    // Items of view type 1001 take the whole row
    @Override
    public final int getSpanSize(int position) {
        // With a span count of 3, a position of type 1001 returns 3 and any other position returns
        // 1, so three ordinary items share a row.
        switch (mode) {
            case 0: {
                return ((LiveTvActivity) activity).concatAdapter.getItemViewType(position) == 1001 ? gridManager.getSpanCount() : 1;
            }
            case 1: {
                return ((MovieActivity) activity).concatAdapter.getItemViewType(position) == 1001 ? gridManager.getSpanCount() : 1;
            }
            default: {
                return ((SeriesActivity) activity).concatAdapter.getItemViewType(position) == 1001 ? gridManager.getSpanCount() : 1;
            }
        }
    }
}
