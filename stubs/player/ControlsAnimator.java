/*
 * Replacement for media3-ui's PlayerControlViewLayoutManager as the merged library piece
 * androidx/nemosofts/material/ClickActionListener drives it (player.ControlsAnimator): the hide timeout and the
 * overflow show and hide animations.
 */
package player;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ControlsAnimator {
    public final ValueAnimator showOverflowAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator hideOverflowAnimator = ValueAnimator.ofFloat(1f, 0f);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View controls;
    private final long timeoutMs;
    private final Runnable hide;

    public ControlsAnimator(View controls, long timeoutMs) {
        this.controls = controls;
        this.timeoutMs = timeoutMs;
        this.hide = () -> controls.setVisibility(View.GONE);
    }

    /** Starts the hide timeout again. */
    public void resetTimeout() {
        handler.removeCallbacks(hide);
        if (timeoutMs > 0) {
            handler.postDelayed(hide, timeoutMs);
        }
    }
}
