/*
 * Handles two clicks on SettingDownloadActivity, chosen by index: 0 closes the screen, and any
 * other value saves the Wi-Fi and mobile download switches. Saving swaps the save label for a
 * progress bar, writes each switch as a boolean preference, refreshes the summary and then, 500 ms
 * later on the main looper, posts DispatchRunnable with code 2 for the activity.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.SettingDownloadActivity;

public final class SettingDownloadClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final SettingDownloadActivity activity;

    public SettingDownloadClickListener(SettingDownloadActivity settingDownloadActivity, int i) {
        this.index = i;
        this.activity = settingDownloadActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SettingDownloadActivity settingDownloadActivity = this.activity;
        switch (i) {
            case 0: {
                int none = SettingDownloadActivity.NONE;
                settingDownloadActivity.finish();
                return;
            }
            default: {
                int none = SettingDownloadActivity.NONE;
                // The label is hidden and the spinner shown before anything is written, so the
                // user sees progress through the 500 ms delay below.
                settingDownloadActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingDownloadActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                data.ApiClient wifiClient = settingDownloadActivity.prefs;
                boolean wifiAllowed = settingDownloadActivity.wifiCheck.isChecked();
                // The editor field of prefs is cast to SharedPreferences.Editor; each key is
                // written and applied on its own, and apply() queues the disk write without
                // blocking the click.
                SharedPreferences.Editor wifiEditor = (SharedPreferences.Editor) wifiClient.editor;
                wifiEditor.putBoolean("download_wifi_allowed", wifiAllowed);
                wifiEditor.apply();

                data.ApiClient mobileClient = settingDownloadActivity.prefs;
                boolean mobileAllowed = settingDownloadActivity.mobileCheck.isChecked();
                SharedPreferences.Editor mobileEditor = (SharedPreferences.Editor) mobileClient.editor;
                mobileEditor.putBoolean("download_mobile_allowed", mobileAllowed);
                mobileEditor.apply();

                // Called after both values are applied, so anything it reads from the preferences
                // already holds the new switch states.
                settingDownloadActivity.updateSummary();

                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(settingDownloadActivity, 2), 500);
                return;
            }
        }
    }
}
