/*
 * Replacement for two library classes that the app's shrinker merged under the name channel.ChannelHelper (merged
 * library piece com/bumptech/glide/d_2): androidx.activity's EdgeToEdge implementation (setup lays the window out
 * behind transparent system bars, show applies the bars' appearance) and OkHttp's CacheControl.parse.
 */
package channel;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

import app.wrapper.MultiTypeWrapper;
import http.CacheControl;
import http.HttpHeaders;

public abstract class ChannelHelper {
    public final Window window;
    public final MultiTypeWrapper insets;
    /** 1: the navigation bar is transparent too; 0: it keeps its colour. */
    public final int flag;

    protected ChannelHelper(Window window, MultiTypeWrapper insets, int flag) {
        this.window = window;
        this.insets = insets;
        this.flag = flag;
    }

    public static CacheControl parseCacheControl(HttpHeaders headers) {
        return CacheControl.parse(headers);
    }

    public void setup() {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (flag == 1) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /** Light text and icons on the bars, over the app's dark screens. */
    public void show() {
        new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(false);
    }
}
