/*
 * Replacement for a media3 GL video renderer's state, as the merged library piece app/callbacks/CallbackDispatcher
 * uses it (video.VideoRenderer): its surface, the renderer that clears it, its overlay, and render requests.
 */
package video;

import android.view.Surface;

public class VideoRenderer {
    public Surface surface;
    public boolean surfaceReleased;
    public overlay.OverlayHandle overlayHandle;
    public final SurfaceRenderer surfaceRenderer;
    public int pendingRenders;

    public VideoRenderer(SurfaceRenderer surfaceRenderer) {
        this.surfaceRenderer = surfaceRenderer;
    }

    public void requestRender(int frame, int count) {
        pendingRenders += count;
    }

    public interface SurfaceRenderer {
        void clearSurface(Surface surface);
    }
}
