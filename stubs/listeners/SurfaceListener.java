/*
 * Replacement for the surface callbacks of a media3 video renderer, as the merged library piece
 * app/callbacks/CallbackDispatcher implements them (listeners.SurfaceListener): the surface released, ready to render,
 * its overlay released.
 */
package listeners;

public interface SurfaceListener {
    void releaseSurface();

    void onRenderReady();

    void releaseResource();
}
