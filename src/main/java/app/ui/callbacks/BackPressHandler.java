/*
 * Intercepts the system back action and opens DialogHelper's exit dialog instead. kind 0 casts the
 * activity to VUIActivity; any other value casts it to VibeUIActivity.
 */
package app.ui.callbacks;

import androidx.nemosofts.BaseActivity;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.VUIActivity;
import com.lantabex.activity.ui.VibeUIActivity;

import androidx.activity.OnBackPressedCallback;

public final class BackPressHandler extends OnBackPressedCallback {
    public final int kind;
    public final BaseActivity activity;

    public BackPressHandler(BaseActivity activity, int kind) {
        // true registers the callback enabled, so it takes back presses once it is added.
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                DialogHelper.showExitDialog((VUIActivity) activity);
                break;
            default:
                DialogHelper.showExitDialog((VibeUIActivity) activity);
                break;
        }
    }
}
