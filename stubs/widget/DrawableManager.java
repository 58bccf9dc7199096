/*
 * Replacement for appcompat's ResourceManagerInternal, as the merged library piece com/bumptech/glide/d_2 calls it
 * (widget.DrawableManager.getInstance().getDrawable(context, id)), handing on to AppCompatResources.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class DrawableManager {
    private static final DrawableManager INSTANCE = new DrawableManager();

    public static DrawableManager getInstance() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
