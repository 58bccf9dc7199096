/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * A two-state toggle button.
 */
public class ToggleView extends ToggleButton {

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Run once posted: the button's drawables jump to the current checked state without animating.
     */
    public static void c(ToggleView toggleView) {
        toggleView.jumpDrawablesToCurrentState();
    }
}
