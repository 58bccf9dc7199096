/*
 * Keeps VibeUIActivity's tab highlight in step with the pager by passing each selected page index
 * to highlightTab; scroll progress is ignored.
 */
package app.ui.callbacks;

import com.lantabex.activity.ui.VibeUIActivity;

public final class VibePageChangeListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {

    public final VibeUIActivity activity;

    public VibePageChangeListener(VibeUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.highlightTab(position);
    }
}
