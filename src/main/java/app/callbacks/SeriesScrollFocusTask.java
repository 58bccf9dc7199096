/*
 * Scrolls the series list to a position, then gives focus to the item there. The two steps run as
 * separate tasks, the second posted to the list by the first.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;


import com.lantabex.activity.SeriesActivity;

public final class SeriesScrollFocusTask implements Runnable {

    public final int                  action;
    public final SeriesActivity       activity;
    public final int                  position;

    public SeriesScrollFocusTask(SeriesActivity activity, int position, int action) {
        this.action   = action;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                RecyclerView recyclerView = activity.recyclerView;
                // The scroll only takes effect on the next layout pass, so focusing is posted to
                // run after it, when a view holder can exist for the position.
                recyclerView.scrollToPosition(position);
                activity.recyclerView.post(new SeriesScrollFocusTask(activity, position, 1));
                break;
            default:
                RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
                // If the item is still not laid out, focus is left where it was.
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                break;
        }
    }
}
