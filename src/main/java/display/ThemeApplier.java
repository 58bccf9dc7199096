package display;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Lays a screen out edge to edge, as the screens that call EdgeToEdge.enable themselves do; each screen then pads
 * its root view for the system bars.
 */
public final class ThemeApplier {

    private ThemeApplier() {
    }

    public static void apply(Activity activity) {
        EdgeToEdge.enable((ComponentActivity) activity);
    }
}
