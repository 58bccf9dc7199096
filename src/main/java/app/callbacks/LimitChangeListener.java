/*
 * Receives a new item limit from a dialog, shows it in a toast and stores it on the settings
 * activity. Operation 0 sets the movie limit and any other operation sets the live limit;
 * updateLimits then refreshes the activity.
 */
package app.callbacks;

import androidx.nemosofts.material.Toasty;

import app.dialog.Listener;

import com.lantabex.activity.SettingGeneralActivity;

public final class LimitChangeListener implements Listener {
    public final SettingGeneralActivity activity;
    public final int operation;

    public LimitChangeListener(SettingGeneralActivity activity, int operation) {
        this.operation = operation;
        this.activity = activity;
    }

    @Override
    public void onLimitChanged(int limit) {
        switch (operation) {
            case 0 -> {
                SettingGeneralActivity a = activity;
                Toasty.makeText(a, "Changed limit (" + limit + ")", 1);
                // The value is held only in memory here. SaveSettingsClickListener writes both
                // limits to preferences when settings are saved.
                a.movieLimit = limit;
                a.updateLimits();
            }
            default -> {
                SettingGeneralActivity a = activity;
                Toasty.makeText(a, "Changed limit (" + limit + ")", 1);
                a.liveLimit = limit;
                a.updateLimits();
            }
        }
    }
}
