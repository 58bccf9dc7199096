/*
 * Replacement for appcompat's action mode fade-out listener, as the merged library piece
 * app/media/core/MultiRoleWrapper sets it (compat.FadeOutListener(owner, kind)): once faded, the action mode view is
 * hidden.
 */
package compat;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class FadeOutListener implements ViewPropertyAnimatorListener {
    public FadeOutListener(Object owner, int kind) {
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
