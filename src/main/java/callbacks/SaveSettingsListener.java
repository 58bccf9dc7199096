/*
 * Writes the UI settings screen's checkbox states and its pending blur radius to shared
 * preferences in one batch when save is pressed. It then swaps the save label for a progress bar
 * and, half a second later, passes control back to the activity through a posted runnable. The
 * radius comes from the activity field that the radius picker in SettingClickListener updates.
 */
package callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.lantabex.R;
import com.lantabex.activity.SettingUIActivity;

import app.callbacks.DispatchRunnable;
import app.config.AppConfig;

/**
 * Save of the UI settings: every toggle (hidden ones keep the value they were loaded with) and the blur radius.
 */
public final class SaveSettingsListener implements View.OnClickListener {
    public final SettingUIActivity activity;
    /**
     * All eight boxes share the CheckBox type, so callers must pass them in constructor order;
     * each box maps to one fixed preference key in onClick.
     */
    public final CheckBox cardTitle, download, cast, shimmerHome, shimmerDetails, subtitle, vr, snowFall;

    public SaveSettingsListener(SettingUIActivity activity, CheckBox cardTitle, CheckBox download, CheckBox cast,
                                CheckBox shimmerHome, CheckBox shimmerDetails, CheckBox subtitle, CheckBox vr,
                                CheckBox snowFall) {
        this.activity = activity;
        this.cardTitle = cardTitle;
        this.download = download;
        this.cast = cast;
        this.shimmerHome = shimmerHome;
        this.shimmerDetails = shimmerDetails;
        this.subtitle = subtitle;
        this.vr = vr;
        this.snowFall = snowFall;
    }

    @Override
    public void onClick(View view) {
        // The editor belongs to the activity's prefs object, so apply below also commits any other
        // edits already pending on it.
        SharedPreferences.Editor editor = activity.prefs.editor;
        editor.putBoolean("ui_card_title", cardTitle.isChecked());
        editor.putBoolean("ui_download", download.isChecked());
        editor.putBoolean("ui_cast", cast.isChecked());
        editor.putBoolean("ui_shimmering_home", shimmerHome.isChecked());
        editor.putBoolean("ui_shimmering_details", shimmerDetails.isChecked());
        editor.putBoolean("ui_player_subtitle", subtitle.isChecked());
        editor.putBoolean("ui_player_vr", vr.isChecked());
        editor.putBoolean("switch_snow_fall", snowFall.isChecked());
        // Radius values are 0 to 25 in steps of 5, as set by the picker.
        editor.putInt("blur_radius", activity.blurRadius);
        // apply writes to disk asynchronously, so the delayed step below does not wait for
        // storage.
        editor.apply();
        // One-shot flag: the home screens show their shimmer and snow again when they resume.
        AppConfig.rewardsEnabled = true;
        // The label and the progress bar swap to show that saving is under way until the posted
        // runnable runs.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        // Posting to the main looper keeps the follow-up on the UI thread, 500 ms after the click.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(activity, 9), 500);
    }
}
