/*
 * Replacement for media3's MediaCodecAdapter.OnFrameRenderedListener, as the merged library piece
 * app/media/core/MultiRoleWrapper relays frames to it (video.FrameListener).
 */
package video;

public interface FrameListener {
    void onFrameRendered(Object adapter, long presentationTimeUs, long nanoTime);
}
