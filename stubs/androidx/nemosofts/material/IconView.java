/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon button of the home screens: a plain ImageView.
 */
public class IconView extends ImageView {

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
