/*
 * Replacement for androidx.core's WindowInsetsControllerCompat.Impl30 (private), which the merged library piece
 * app/wrapper/MultiTypeWrapper builds as compat.InsetsControllerApi30(view, kind): the system bars' appearance through
 * the host view's WindowInsetsController.
 */
package compat;

import android.view.View;
import android.view.WindowInsetsController;

public class InsetsControllerApi30 extends insets.InsetsControllerBase {
    public View hostView;

    public InsetsControllerApi30(View view, int kind) {
        super(view, kind);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        WindowInsetsController controller = hostView != null ? hostView.getWindowInsetsController() : null;
        if (controller == null) {
            super.setAppearanceLightStatusBars(light);
            return;
        }
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
