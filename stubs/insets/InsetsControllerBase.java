/*
 * Replacement for androidx.core's WindowInsetsControllerCompat.Impl (private), which the merged library piece
 * app/wrapper/MultiTypeWrapper builds as insets.InsetsControllerBase(view, kind): the system bars' appearance through
 * the view's system UI flags.
 */
package insets;

import android.view.View;

public class InsetsControllerBase {
    public final View view;

    /** kind: the kind number of the class it was merged into, which changes nothing here */
    public InsetsControllerBase(View view, int kind) {
        this.view = view;
    }

    @SuppressWarnings("deprecation")
    public void setAppearanceLightStatusBars(boolean light) {
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
