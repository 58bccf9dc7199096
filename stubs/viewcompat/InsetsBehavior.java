/*
 * Replacement for androidx.core's WindowInsetsControllerCompat behaviour helper, as the merged library piece
 * com/bumptech/glide/d_2 calls it (viewcompat.InsetsBehavior.applySystemBarsBehavior): hidden system bars show again
 * on a swipe, for a while.
 */
package viewcompat;

import android.view.WindowInsetsController;

public final class InsetsBehavior {
    public static void applySystemBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
