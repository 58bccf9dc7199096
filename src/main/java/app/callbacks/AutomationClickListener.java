/*
 * Handles taps on the automation settings screen, chosen by a fixed kind code: kind 0 closes the
 * activity, and any other kind opens a radio-choice dialog of reload intervals. The dialog
 * receives the activity's stored "add_data" preference and a SessionDispatcher built with code 20.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.SettingAutomationActivity;
import app.dialog.DialogHelper;
import model.DurationOption;
import app.playback.session.SessionDispatcher;

import java.util.ArrayList;

public final class AutomationClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingAutomationActivity activity;

    public AutomationClickListener(SettingAutomationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 closes the screen, so a listener built with any other number opens the
        // dialog.
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                // A new list is built on each tap; the numbers are hour counts with matching
                // labels, and 2, 6, 8 and 9 hours are not offered.
                ArrayList<DurationOption> dataList = new ArrayList<>();
                dataList.add(new DurationOption(1, "1 Hours"));
                dataList.add(new DurationOption(3, "3 Hours"));
                dataList.add(new DurationOption(4, "4 Hours"));
                dataList.add(new DurationOption(5, "5 Hours"));
                dataList.add(new DurationOption(7, "7 Hours"));
                dataList.add(new DurationOption(10, "10 Hours"));

                // The stored "add_data" value, or 5 when none is saved yet, goes to the dialog
                // with the options, title and dispatcher.
                DialogHelper.showRadioDialog(activity,
                        dataList,
                        ((SharedPreferences) activity.prefs.sharedPreferences).getInt("add_data", 5),
                        activity.getString(R.string.select_reload_hours),
                        new SessionDispatcher(activity, 20)
                );
                break;
        }
    }
}
