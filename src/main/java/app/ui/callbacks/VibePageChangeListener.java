package app.ui.callbacks;

import com.lantabex.activity.ui.VibeUIActivity;

/**
 * Keeps the tab highlight in VibeUIActivity in step with the pager position passed to b.
 */
public final class VibePageChangeListener implements androidx.viewpager.widget.i_2 {

    public final VibeUIActivity activity;

    public VibePageChangeListener(VibeUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void b(int position) {
        activity.highlightTab(position);
    }
}
