package app.dialog;

import android.view.View;

import listeners.ScreenSelectListener;

/**
 * The five layouts of the screen picker; screen is the layout handed to the callback.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final ScreenSelectListener callback;
    public final int screen;

    public ScreenClickListener(ScreenSelectListener callback, int screen) {
        this.callback = callback;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        callback.onSelected(screen);
    }
}
