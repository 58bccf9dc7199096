/*
 * Gives a view pager a depth effect during swipes: the leaving page shrinks and fades while the
 * arriving page grows and brightens, and the pages beside them sit at a resting 0.9 scale and 0.5
 * alpha. Pages are found by the tag "ENCHANTED_VIEWPAGER_POSITION" plus their index, so untagged
 * pages are left alone. Scale and alpha each apply only when the pager enables them.
 */
package androidx.nemosofts.material;

import android.view.View;

public final class EnchantedPageChangeListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {
    public EnchantedPageChangeListener(EnchantedViewPager enchantedViewPager) {
        this.viewPager = enchantedViewPager;
    }

    public final EnchantedViewPager viewPager;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Offsets outside 0 to 1 are ignored, which keeps every scale within 0.9 to 1 and every
        // alpha within 0.5 to 1.
        if (positionOffset >= 0.0f && positionOffset <= 1.0f) {
            EnchantedViewPager enchantedViewPager = this.viewPager;
            View currentView = enchantedViewPager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION" + position);
            if (currentView != null) {
                if (EnchantedViewPager.isScaleEnabled(enchantedViewPager)) {
                    // At offset 0.5, the current page gets 1 - 0.5 × 0.100000024 ≈ 0.95 scale and
                    // 0.75 alpha; at offset 0 it stays at full size.
                    float currentScale = 1.0f - positionOffset * 0.100000024f;
                    currentView.setScaleY(currentScale);
                    currentView.setScaleX(currentScale);
                }
                if (EnchantedViewPager.isAlphaEnabled(enchantedViewPager)) {
                    currentView.setAlpha(1.0f - (positionOffset * 0.5f));
                }
            }
            View nextView = enchantedViewPager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION" + (position + 1));
            if (nextView != null) {
                if (EnchantedViewPager.isScaleEnabled(enchantedViewPager)) {
                    // Mirrors the current page, so the two scales always sum to about 1.9: offset
                    // 0.5 gives 0.95 and alpha 0.75, and offset 1 brings the next page to full
                    // size.
                    float nextScale = positionOffset * 0.100000024f + 0.9f;
                    nextView.setScaleY(nextScale);
                    nextView.setScaleX(nextScale);
                }
                if (EnchantedViewPager.isAlphaEnabled(enchantedViewPager)) {
                    nextView.setAlpha((positionOffset * 0.5f) + 0.5f);
                }
            }
            View previousView = enchantedViewPager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION" + (position - 1));
            if (previousView != null) {
                if (EnchantedViewPager.isScaleEnabled(enchantedViewPager)) {
                    // The previous page stays at its resting size, like the page two ahead.
                    float previousScale = 0.9f;
                    previousView.setScaleY(previousScale);
                    previousView.setScaleX(previousScale);
                }
                if (EnchantedViewPager.isAlphaEnabled(enchantedViewPager)) {
                    previousView.setAlpha(0.5f);
                }
            }
            View afterNextView = enchantedViewPager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION" + (position + 2));
            if (afterNextView != null) {
                if (EnchantedViewPager.isScaleEnabled(enchantedViewPager)) {
                    afterNextView.setScaleX(0.9f);
                    afterNextView.setScaleY(0.9f);
                }
                if (EnchantedViewPager.isAlphaEnabled(enchantedViewPager)) {
                    afterNextView.setAlpha(0.5f);
                }
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
