/*
 * Replacement for media3's vsync sampler callback, which the merged library piece app/callbacks/DispatchRunnable posts
 * again on each frame (app.media.video.VsyncCallback): the time of the last vsync.
 */
package app.media.video;

import android.view.Choreographer;

public final class VsyncCallback implements Choreographer.VsyncCallback {
    public final Choreographer choreographer;
    public volatile long sampledVsyncTimeNs;

    public VsyncCallback(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public void onVsync(Choreographer.FrameData data) {
        sampledVsyncTimeNs = data.getFrameTimeNanos();
    }
}
