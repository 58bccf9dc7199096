/*
 * Keeps RecyclerViews scrolling in step and updates scrollbar state; the constructor's mode picks
 * the behavior, and target is cast to match it. Modes 0 and 1 copy a vertical scroll onto the
 * other list of an EPGOneActivity. Any other mode updates an e5.p_2 object from the scrolled
 * view's offsets and the ranges of its s member.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.activity.EPGOneActivity;

public final class EpgScrollListener2 extends RecyclerView.OnScrollListener {

    /**
     * Selects the branch in onScrolled. The target passed with it must be an EPGOneActivity for 0
     * and 1 and an e5.p_2 for any other value, or the cast throws ClassCastException.
     */
    public final int mode;

    public final Object target;

    public EpgScrollListener2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 0: {
                EPGOneActivity activity = (EPGOneActivity) target;
                // isRefreshing is raised around scrollBy. If the other list's listener fires while
                // this scroll is applied, it sees the flag and does not scroll this list back.
                // Only dy is copied, so horizontal movement stays independent.
                if (!activity.isRefreshing) {
                    activity.isRefreshing = true;
                    activity.epgRecyclerView.scrollBy(0, dy);
                    activity.isRefreshing = false;
                }
                break;
            }
            case 1: {
                EPGOneActivity activity = (EPGOneActivity) target;
                if (!activity.isRefreshing) {
                    activity.isRefreshing = true;
                    activity.liveRecyclerView.scrollBy(0, dy);
                    activity.isRefreshing = false;
                }
                break;
            }
            default: {
                // Recomputes scrollbar thumb sizes and positions
                e5.p_2 scrollbarState = (e5.p_2) target;
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int verticalRange = scrollbarState.s.computeVerticalScrollRange();
                int viewHeight = scrollbarState.r;
                // A direction is enabled only when its content range exceeds the view size and the
                // size is at least a. For example, a range of 2000 and a height of 500 make t true
                // when a is 500 or less.
                scrollbarState.t = verticalRange - viewHeight > 0 && viewHeight >= scrollbarState.a;
                int horizontalRange = scrollbarState.s.computeHorizontalScrollRange();
                int viewWidth = scrollbarState.q;
                scrollbarState.u = horizontalRange - viewWidth > 0 && viewWidth >= scrollbarState.a;
                if (scrollbarState.t || scrollbarState.u) {
                    if (scrollbarState.t) {
                        // Continuing the example with offset 300: l = (300 + 250) * 500 / 2000 =
                        // 137.5, truncated to 137, and k = min(500, 250000 / 2000) = 125.
                        scrollbarState.l = (int) (((verticalOffset + (viewHeight / 2.0f)) * viewHeight) / verticalRange);
                        scrollbarState.k = Math.min(viewHeight, viewHeight * viewHeight / verticalRange);
                    }
                    if (scrollbarState.u) {
                        scrollbarState.o = (int) (((horizontalOffset + (viewWidth / 2.0f)) * viewWidth) / horizontalRange);
                        scrollbarState.n = Math.min(viewWidth, viewWidth * viewWidth / horizontalRange);
                    }
                    // e(1) is called only when v is 0 or 1; any other v is left as it is while
                    // some direction is enabled.
                    if (scrollbarState.v == 0 || scrollbarState.v == 1) {
                        scrollbarState.e(1);
                        return;
                    }
                    return;
                }
                // With neither direction enabled, e(0) runs unless v is already 0.
                if (scrollbarState.v != 0) {
                    scrollbarState.e(0);
                }
            }
        }
    }
}
