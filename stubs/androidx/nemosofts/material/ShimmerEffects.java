/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The placeholder block shown while a section loads: a plain FrameLayout holding the placeholder views, which the
 * screens show and hide.
 */
public class ShimmerEffects extends FrameLayout {

    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
