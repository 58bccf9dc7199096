/*
 * Saves the general settings screen when its save control is clicked. The agent name, check-box
 * choices and the two item limits go to shared preferences, while the category-order choice goes
 * through the activity's category helper. A progress indicator then replaces the save label, and a
 * follow-up action is posted half a second later.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lantabex.R;
import com.lantabex.activity.SettingGeneralActivity;

public final class SaveSettingsClickListener implements View.OnClickListener {
    public final SettingGeneralActivity activity;
    public final EditText agentNameInput;
    public final CheckBox autoplayEpgCheck;
    public final CheckBox categoriesOrderCheck;
    public final CheckBox splashAudioCheck;
    public final CheckBox autoStartCheck;

    public SaveSettingsClickListener(SettingGeneralActivity activity,
                                     EditText agentNameInput,
                                     CheckBox autoplayEpgCheck,
                                     CheckBox categoriesOrderCheck,
                                     CheckBox splashAudioCheck,
                                     CheckBox autoStartCheck) {
        this.activity = activity;
        this.agentNameInput = agentNameInput;
        this.autoplayEpgCheck = autoplayEpgCheck;
        this.categoriesOrderCheck = categoriesOrderCheck;
        this.splashAudioCheck = splashAudioCheck;
        this.autoStartCheck = autoStartCheck;
    }

    @Override
    public void onClick(View v) {
        SettingGeneralActivity s = activity;
        // One editor is reused for every write, and each apply commits the changes queued since
        // the previous apply.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) s.prefs.editor;
        editor.putString("agent_name", agentNameInput.getText().toString());
        editor.apply();
        // The EPG autoplay choice is stored only when the login type is not playlist, so playlist
        // logins keep whatever value was stored before.
        if (!s.prefs.getLoginType().equals("playlist")){
            editor.putBoolean("is_autoplay_epg", autoplayEpgCheck.isChecked());
            editor.apply();
        }
        s.categoryHelper.setBoolean("is_categories_order", categoriesOrderCheck.isChecked());
        editor.putBoolean("splash_audio", splashAudioCheck.isChecked());
        editor.apply();
        editor.putBoolean("auto_start", autoStartCheck.isChecked());
        editor.apply();
        // The limits come from the activity's fields, which LimitChangeListener updates when a
        // limit dialog returns.
        editor.putInt("live_limit", s.liveLimit);
        editor.putInt("movie_limit", s.movieLimit);
        editor.apply();

        s.findViewById(R.id.tv_save).setVisibility(View.GONE);
        s.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new DispatchRunnable(s, 4), 500);
    }
}
