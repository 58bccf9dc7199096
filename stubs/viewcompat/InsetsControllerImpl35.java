/*
 * Replacement for androidx.activity's EdgeToEdge implementation for API 35 and up, as the merged library piece
 * com/bumptech/glide/d_2 builds it (viewcompat.InsetsControllerImpl35): the status and navigation bars' contrast is
 * not enforced.
 */
package viewcompat;

import android.view.Window;

import app.wrapper.MultiTypeWrapper;

public class InsetsControllerImpl35 extends InsetsControllerImpl {
    public InsetsControllerImpl35(Window window, MultiTypeWrapper insets, int flag) {
        super(window, insets, flag);
    }

    @Override
    public void setup() {
        super.setup();
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
