package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import listeners.ScreenSelectListener;

/**
 * Keys of the screen picker, which is not cancelable: Back closes it and tells the callback; other keys move
 * the focus as usual.
 */
public final class ScreenKeyListener implements DialogInterface.OnKeyListener {
    public final ScreenSelectListener callback;

    public ScreenKeyListener(ScreenSelectListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            DialogHelper.dismissDialog();
            callback.onCancel();
        }
        return true;
    }
}
