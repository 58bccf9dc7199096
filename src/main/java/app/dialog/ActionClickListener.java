/*
 * A click handler that forwards every click to ActionCallback.onAction; the stored mode is read by
 * the switch, but both of its branches make the same single call.
 */
package app.dialog;

import android.view.View;


public final class ActionClickListener implements View.OnClickListener {
    public final ActionCallback mainActivity;
    public final int mode;

    public ActionClickListener(ActionCallback mainActivity, int mode) {
        this.mode = mode;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                mainActivity.onAction();
                return;
            default:
                mainActivity.onAction();
                return;
        }
    }
}
