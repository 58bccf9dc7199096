/*
 * Reports focus on an EPG program cell, whether by keyboard or remote, by calling selectPosition
 * on the EPG activity with the cell's row position and false. Losing focus does nothing. The
 * adapter's listener value must be an EPGOneActivity.
 */
package app.ui.list;

import android.view.View;

import com.lantabex.activity.EPGOneActivity;

/**
 * Focus change listener for EPG programs
 */
public final class EpgFocusListener implements View.OnFocusChangeListener {

    public final EpgTimelineAdapter adapter;
    public final int position;

    public EpgFocusListener(EpgTimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            EPGOneActivity activity = (EPGOneActivity) adapter.listener.value;
            activity.selectPosition(position, false);
        }
    }
}
