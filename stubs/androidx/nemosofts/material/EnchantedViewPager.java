/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages shrink and fade while they scroll out (EnchantedPageChangeListener); both effects on.
 */
public class EnchantedViewPager extends ViewPager {
    public boolean scaleEnabled = true;
    public boolean alphaEnabled = true;

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new EnchantedPageChangeListener(this));
    }

    public static boolean isScaleEnabled(EnchantedViewPager pager) {
        return pager.scaleEnabled;
    }

    public static boolean isAlphaEnabled(EnchantedViewPager pager) {
        return pager.alphaEnabled;
    }
}
