/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.material;

import android.view.Choreographer;

import snowfall.Snowflake;

/**
 * SnowfallView's frame: moves every flake on by the time since the last frame, redraws, and asks for the next frame
 * while the view is running.
 */
public class SnowfallFrameCallback implements Choreographer.FrameCallback {
    public final SnowfallView view;

    public SnowfallFrameCallback(SnowfallView view) {
        this.view = view;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!view.running) {
            return;
        }
        double seconds = view.lastFrameTime == 0 ? 0 : (frameTimeNanos - view.lastFrameTime) / 1e9;
        view.lastFrameTime = frameTimeNanos;
        for (Snowflake flake : view.particles) {
            flake.update(seconds);
        }
        view.invalidate();
        Choreographer.getInstance().postFrameCallback(this);
    }
}
