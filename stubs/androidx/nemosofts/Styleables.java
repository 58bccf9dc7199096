/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts;

import com.lantabex.R;

/**
 * The attribute sets of the library's views (res/values/nemosofts_attrs.xml).
 */
public final class Styleables {

    /**
     * SnowfallView's attributes, in the order SnowfallView reads them by index.
     */
    public static final int[] snowfallView = R.styleable.SnowfallView;

    private Styleables() {
    }
}
