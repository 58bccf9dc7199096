/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch.
 */
public class Switcher extends Switch {

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Run once posted: the thumb jumps to the current checked state without animating.
     */
    public static void d(Switcher switcher) {
        switcher.jumpDrawablesToCurrentState();
    }
}
