package scroll;

import app.ui.list.EpgTimelineAdapter;
import app.view.ScrollListener;

import com.lantabex.activity.EPGOneActivity;
import com.lantabex.utils.view.SyncHorizontalScrollView;

/**
 * Scroll listener of a programme row of the TV guide (EpgTimelineAdapter, kind 3, the only kind the app creates):
 * the row that the user scrolled takes the header and the other rows with it.
 */
public final class ScrollSyncListener implements ScrollListener {

    public final EpgTimelineAdapter adapter;
    public final int kind;

    public ScrollSyncListener(EpgTimelineAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onScroll(int scrollX, SyncHorizontalScrollView source) {
        ((EPGOneActivity) adapter.listener.value).syncScroll(scrollX, source);
    }
}
