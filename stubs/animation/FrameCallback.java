/*
 * Replacement for dynamicanimation's duration scale listener, as the merged library piece
 * app/dispatch/DispatchRunnable unregisters it (animation.FrameCallback): keeps the animator duration scale on the
 * animation handler.
 */
package animation;

import android.animation.ValueAnimator;

public final class FrameCallback implements ValueAnimator.DurationScaleChangeListener {
    private final AnimationHandler handler;

    public FrameCallback(AnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(float scale) {
        handler.durationScale = scale;
    }
}
