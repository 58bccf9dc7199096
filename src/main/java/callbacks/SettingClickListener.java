/*
 * Dispatches a click on the UI settings screen by the kind fixed at construction. The radius kind
 * builds a radio dialog whose choice updates the activity's pending radius and its label; the
 * theme kinds call applyTheme with a dark flag and a colour page.
 */
package callbacks;

import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.SettingUIActivity;

import java.util.ArrayList;

import app.dialog.DialogHelper;
import model.DurationOption;

/**
 * The UI settings: 0 back, 1 the blur radius picker (kept until saved), 2 to 5 the colour page of the theme:
 * classic (light, page 0), dark grey (page 2), dark blue (page 3), dark (page 1).
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingUIActivity activity;
    public final int kind;

    public SettingClickListener(SettingUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> activity.finish();
            case 1 -> {
                ArrayList<DurationOption> radii = new ArrayList<>();
                // The loop yields six choices: 0, 5, 10, 15, 20 and 25.
                for (int radius = 0; radius <= 25; radius += 5) {
                    radii.add(new DurationOption(radius, String.valueOf(radius)));
                }
                DialogHelper.showRadioDialog(activity, radii, activity.blurRadius, activity.getString(R.string.blur_radius),
                        radius -> {
                            activity.blurRadius = radius;
                            activity.tvBlurRadius.setText(String.valueOf(radius));
                        });
            }
            case 2 -> activity.applyTheme(false, 0);
            case 3 -> activity.applyTheme(true, 2);
            case 4 -> activity.applyTheme(true, 3);
            // Any kind other than 0 to 4, not only 5, lands here.
            default -> activity.applyTheme(true, 1);
        }
    }
}
