/*
 * Click handler for the player settings page: mode 0 closes it, mode 1 sets isHWType, and any
 * other mode clears it.
 */
package app.callbacks;

import android.view.View;

import com.lantabex.activity.SettingPlayerActivity;

public final class SettingPlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingPlayerActivity activity;

    public SettingPlayerClickListener(SettingPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Only the activity's flag changes here; nothing is saved or redrawn by this
                // listener.
                activity.isHWType = true;
                return;
            default:
                activity.isHWType = false;
                return;
        }
    }
}
