/*
 * Replacement for androidx.activity's EdgeToEdge implementation for API 30 to 34 and below 26, as the merged library
 * piece com/bumptech/glide/d_2 builds it (viewcompat.InsetsControllerImpl).
 */
package viewcompat;

import android.view.Window;

import app.wrapper.MultiTypeWrapper;
import channel.ChannelHelper;

public class InsetsControllerImpl extends ChannelHelper {
    public InsetsControllerImpl(Window window, MultiTypeWrapper insets, int flag) {
        super(window, insets, flag);
    }
}
