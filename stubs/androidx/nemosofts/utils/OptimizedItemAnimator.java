/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The lists' item animator: the default one without change animations, so that a row that is rebound does not
 * flash.
 */
public class OptimizedItemAnimator extends DefaultItemAnimator {

    public static OptimizedItemAnimator create() {
        OptimizedItemAnimator animator = new OptimizedItemAnimator();
        animator.setSupportsChangeAnimations(false);
        return animator;
    }
}
