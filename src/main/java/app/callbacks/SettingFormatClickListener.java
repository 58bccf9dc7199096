/*
 * Maps clicks on SettingFormatActivity to actions by index: 0 closes the screen, while 1, 2 and
 * any other value set the activity's format field to 0, 1 and 2.
 */
package app.callbacks;

import android.view.View;

import com.lantabex.activity.SettingFormatActivity;

public final class SettingFormatClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final SettingFormatActivity activity;

    public SettingFormatClickListener(SettingFormatActivity settingFormatActivity, int i) {
        this.index = i;
        this.activity = settingFormatActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SettingFormatActivity settingFormatActivity = this.activity;
        switch (i) {
            case 0:
                int none = SettingFormatActivity.NONE;
                settingFormatActivity.finish();
                return;
            // Only the field changes here; nothing is saved and no view is refreshed, so the
            // choice takes effect only where format is read later.
            case 1:
                settingFormatActivity.format = 0;
                return;
            case 2:
                settingFormatActivity.format = 1;
                return;
            default:
                settingFormatActivity.format = 2;
                return;
        }
    }
}
