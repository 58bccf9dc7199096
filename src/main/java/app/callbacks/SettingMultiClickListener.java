/*
 * Click handler for the multi-screen settings page: mode 0 closes the activity, and any other mode
 * opens the screen dialog.
 */
package app.callbacks;

import android.view.View;

import com.lantabex.activity.SettingMultiScreenActivity;

import app.dialog.DialogHelper;

public final class SettingMultiClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingMultiScreenActivity activity;

    public SettingMultiClickListener(SettingMultiScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                // The dialog reports back through a DispatchHolder in mode 2.
                DialogHelper.showScreenDialog(activity, new DispatchHolder(activity, 2));
                return;
        }
    }
}
