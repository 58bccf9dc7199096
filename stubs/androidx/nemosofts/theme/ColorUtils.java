/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Text colours of the current theme.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The theme's primary text colour, used for titles.
     */
    public static int colorTitle(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        try {
            return array.getColor(0, Color.BLACK);
        } finally {
            array.recycle();
        }
    }

    public static int colorWhite(Context context) {
        return Color.WHITE;
    }
}
