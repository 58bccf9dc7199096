/*
 * Replacement for androidx.core's ViewCompat.animate and its animator table, which the merged library piece
 * app/media/core/MultiRoleWrapper reads as ViewHelpers.animate and ViewHelpers.animators.
 */
package app.media.core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class ViewHelpers {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animators = new WeakHashMap<>();

    public static ViewPropertyAnimatorCompat animate(View view) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animators.put(view, animator);
        return animator;
    }
}
