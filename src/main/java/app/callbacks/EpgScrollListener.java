/*
 * Forwards each scroll position from a synchronized horizontal scroll view to the EPG activity,
 * which syncs its other views without a source view.
 */
package app.callbacks;

import app.view.ScrollListener;

import com.lantabex.activity.EPGOneActivity;
import com.lantabex.utils.view.SyncHorizontalScrollView;

public final class EpgScrollListener implements ScrollListener {

    public final EPGOneActivity activity;

    public EpgScrollListener(EPGOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int position, SyncHorizontalScrollView scrollView) {
        activity.syncScroll(position, null);
    }
}
