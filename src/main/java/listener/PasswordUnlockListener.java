/*
 * Saves the three auto-update checkboxes and the activity's reload interval into the shared
 * preferences. It then swaps the save label for a progress bar and posts DispatchRunnable kind 1
 * on the main looper.
 */
package listener;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.lantabex.R;
import com.lantabex.activity.SettingAutomationActivity;

import app.callbacks.DispatchRunnable;

/**
 * Kind 1: save of the automation settings: auto-update of live TV, movies and series, and the reload interval.
 */
public final class PasswordUnlockListener implements View.OnClickListener {
    public final SettingAutomationActivity activity;
    public final CheckBox live, movies, series;
    public final int kind;

    public PasswordUnlockListener(SettingAutomationActivity activity, CheckBox live, CheckBox movies, CheckBox series, int kind) {
        this.activity = activity;
        this.live = live;
        this.movies = movies;
        this.series = series;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.prefs.editor;
        editor.putBoolean("auto_update_live", live.isChecked());
        editor.putBoolean("auto_update_movies", movies.isChecked());
        editor.putBoolean("auto_update_series", series.isChecked());
        // Reads intervalHours at click time, so the saved interval is whatever the activity holds
        // at that moment.
        editor.putInt("add_data", activity.intervalHours);
        // apply writes to disk asynchronously, but readers of the same preferences see the new
        // values at once.
        editor.apply();
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        // The runnable fires half a second later.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(activity, 1), 500);
    }
}
