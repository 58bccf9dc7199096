package app.ui.callbacks;

import androidx.nemosofts.b_2;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.VUIActivity;
import com.lantabex.activity.ui.VibeUIActivity;

import e.e0_2;

/**
 * Kind 0 expects a VUIActivity and any other kind a VibeUIActivity. Any other activity type throws
 * ClassCastException on back press.
 */
public final class BackPressHandler extends e0_2 {
    public final int kind;
    public final b_2 activity;

    public BackPressHandler(b_2 activity, int kind) {
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void a() {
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
