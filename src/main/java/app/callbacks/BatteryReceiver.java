package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.widget.ImageView;

/**
 * Battery indicator of the players (kind 0 the VOD player, 1 the live player; both alike): registered for
 * ACTION_BATTERY_CHANGED, it shows the level in the icon's description, red when low and not charging, green while
 * charging.
 */
public final class BatteryReceiver extends BroadcastReceiver {

    public final ImageView icon;
    public final int kind;

    public BatteryReceiver(ImageView icon, int kind) {
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return;
        }
        int percent = level * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        icon.setContentDescription(percent + "%");
        icon.setImageLevel(percent);
        if (charging) {
            icon.setColorFilter(Color.GREEN);
        } else if (percent <= 15) {
            icon.setColorFilter(Color.RED);
        } else {
            icon.clearColorFilter();
        }
    }
}
