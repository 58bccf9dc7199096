/*
 * Replacement for media3-ui's empty SurfaceControl transaction, which the merged library piece
 * app/dispatch2/TaskRunner makes as frame.SurfaceFrame.create().
 */
package frame;

import android.view.SurfaceControl;

public final class SurfaceFrame {
    public static SurfaceControl.Transaction create() {
        return new SurfaceControl.Transaction();
    }
}
