package ui.listeners;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen brightness of a player's window, changed by the player view's vertical swipe on its left half.
 */
public final class BrightnessControl {

    public final Activity activity;

    public BrightnessControl(Activity activity) {
        this.activity = activity;
    }

    /** The window's brightness from 0.01 to 1; the system's (0.5 assumed) until first changed. */
    public float getBrightness() {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        return brightness < 0 ? 0.5F : brightness;
    }

    /** Adds delta (a fraction of the full range, negative to darken) to the window's brightness. */
    public void changeBrightness(float delta) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(0.01F, Math.min(1F, getBrightness() + delta));
        activity.getWindow().setAttributes(params);
    }
}
