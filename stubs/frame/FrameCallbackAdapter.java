/*
 * Replacement for dynamicanimation's frame callback that runs the animation handler's frame (merged library piece
 * app/dispatch/DispatchRunnable): a Choreographer frame callback running the given runnable.
 */
package frame;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    private final Runnable frame;

    public FrameCallbackAdapter(Runnable frame) {
        this.frame = frame;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        frame.run();
    }
}
