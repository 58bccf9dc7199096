/*
 * Replacement for media3's SphericalGLSurfaceView surface state, as the merged library piece
 * app/dispatch/DispatchRunnable releases it (app.dispatch.FilterCallback): the surface, its texture, and the players
 * drawing to it.
 */
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class FilterCallback {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final Object surfaceListeners = new CopyOnWriteArrayList<player.ListenerEntry>();
}
