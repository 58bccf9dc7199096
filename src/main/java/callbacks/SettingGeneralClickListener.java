/*
 * Handles the general settings buttons: kind 0 closes the screen, and any other kind opens a radio
 * dialog of limits, picking the movie or live value and title by whether kind is 1.
 */
package callbacks;

import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.SettingGeneralActivity;

import java.util.ArrayList;

import app.callbacks.LimitChangeListener;
import app.dialog.DialogHelper;
import model.DurationOption;

/**
 * The general settings: 0 back, 1 the limit of recent movies, 2 the limit of recent channels (kept until saved).
 */
public final class SettingGeneralClickListener implements View.OnClickListener {
    public final SettingGeneralActivity activity;
    public final int kind;

    public SettingGeneralClickListener(SettingGeneralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        ArrayList<DurationOption> limits = new ArrayList<>();
        // Five options result: 10, 20, 30, 40 and 50.
        for (int limit = 10; limit <= 50; limit += 10) {
            limits.add(new DurationOption(limit, String.valueOf(limit)));
        }
        boolean movies = kind == 1;
        // Kind 1 maps to listener mode 0; every other non-zero kind maps to 1.
        LimitChangeListener listener = new LimitChangeListener(activity, movies ? 0 : 1);
        DialogHelper.showRadioDialog(activity, limits, movies ? activity.movieLimit : activity.liveLimit,
                activity.getString(movies ? R.string.recently_movie_limit : R.string.recently_live_limit),
                listener::onLimitChanged);
    }
}
