package callbacks;

import android.view.View;

import com.lantabex.activity.SettingTimeFormatActivity;

/**
 * The time format settings: 0 back, 1 the 12-hour clock, 2 the 24-hour clock (kept until saved).
 */
public final class SettingTimeFormatClickListener implements View.OnClickListener {
    public final SettingTimeFormatActivity activity;
    public final int kind;

    public SettingTimeFormatClickListener(SettingTimeFormatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> activity.finish();
            case 1 -> activity.is24HFormat = false;
            default -> activity.is24HFormat = true;
        }
    }
}
