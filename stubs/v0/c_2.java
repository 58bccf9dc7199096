/*
 * Replacement for androidx.core's ListViewAutoScrollHelper (AutoScrollHelper's fields are private), as the merged
 * library piece app/ui/callbacks/UiTaskRunnable runs its scroll animation (v0.c_2): u the view, s the scroller, I the
 * list, G animating, E needs a start, F needs a cancel event, e() whether it can scroll.
 */
package v0;

import android.view.View;
import android.widget.ListView;

public class c_2 {
    public final View u;
    public final ListView I;
    public final s_2 s = new s_2();
    public boolean G;
    public boolean E;
    public boolean F;

    public c_2(ListView target) {
        this.u = target;
        this.I = target;
    }

    /** Whether the list can still scroll in the direction of the scroller's target velocity. */
    public boolean e() {
        int direction = (int) Math.signum(s.d);
        return direction != 0 && I.canScrollList(direction);
    }

    /** The scroller: d the target velocity, e the start time, f the last delta time, g the stop time, h the value at stop, i the ramp-down duration; a(time) the ramp value at a time. */
    public static final class s_2 {
        public float d;
        public long e;
        public long f;
        public long g = -1L;
        public float h;
        public int i = 500;
        public int rampUpDuration = 500;

        public float a(long currentTime) {
            if (currentTime < e) {
                return 0f;
            }
            if (g < 0 || currentTime < g) {
                long elapsedSinceStart = currentTime - e;
                return 0.5f * Math.max(0f, Math.min(1f, (float) elapsedSinceStart / rampUpDuration));
            }
            long elapsedSinceEnd = currentTime - g;
            return (1 - h) + h * Math.max(0f, Math.min(1f, (float) elapsedSinceEnd / i));
        }
    }
}
