package app.dialog;

import android.view.View;

import listeners.ScreenSelectListener;

/**
 * The five layouts of the screen picker. The picker numbers its buttons 4, 0, 1, 2, 3 from the first; the callback
 * gets the button's place, 1 to 5, the layout that screen_data keeps and the settings preview shows (screen_one to
 * screen_five).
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
        callback.onSelected((screen + 1) % 5 + 1);
    }
}
