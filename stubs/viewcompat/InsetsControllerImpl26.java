/*
 * Replacement for androidx.activity's EdgeToEdge implementation for API 26 to 29, as the merged library piece
 * com/bumptech/glide/d_2 builds it (viewcompat.InsetsControllerImpl26): the navigation bar's contrast is not enforced
 * from API 29.
 */
package viewcompat;

import android.os.Build;
import android.view.Window;

import app.wrapper.MultiTypeWrapper;

public class InsetsControllerImpl26 extends InsetsControllerImpl {
    public InsetsControllerImpl26(Window window, MultiTypeWrapper insets, int flag) {
        super(window, insets, flag);
    }

    @Override
    public void setup() {
        super.setup();
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
        }
    }
}
