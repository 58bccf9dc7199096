package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.activity.LiveTvActivity;
import com.lantabex.activity.MovieActivity;

/**
 * The live and movie grids' version of SeriesScrollFocusTask: action 0 scrolls the grid to the position and posts
 * action 1, which gives the row at that position the focus once it is laid out.
 */
public final class ScrollToPositionRunnable implements Runnable {

    public final int action;
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionRunnable(LiveTvActivity activity, int position, int action) {
        this(activity.channelList, position, action);
    }

    public ScrollToPositionRunnable(MovieActivity activity, int position, int action) {
        this(activity.movieList, position, action);
    }

    public ScrollToPositionRunnable(RecyclerView recyclerView, int position, int action) {
        this.action = action;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                recyclerView.scrollToPosition(position);
                recyclerView.post(new ScrollToPositionRunnable(recyclerView, position, 1));
                break;
            default:
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                // Without a holder for the position, the focus stays where it is.
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                break;
        }
    }
}
