package uikit;

import android.app.AppOpsManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Window helpers of the players: full-screen drawing and the picture-in-picture app-op.
 */
public final class SurfaceFrame {

    private SurfaceFrame() {
    }

    /** Whether this app may enter picture-in-picture (API 29 and up). */
    public static int checkOp(AppOpsManager appOps, int uid, String packageName) {
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, packageName);
    }

    /** Draws behind the system bars and hides them; a swipe shows them for a moment (API 30 and up). */
    public static void setEdgeToEdge(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        window.setDecorFitsSystemWindows(false);
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.hide(WindowInsets.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }
}
