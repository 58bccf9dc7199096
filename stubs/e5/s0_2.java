/*
 * Replacement for RecyclerView's LayoutParams as the merged library piece app/stream/parser/StreamAdapter reads them
 * (e5.s0_2): margins and b, the item decoration insets.
 */
package e5;

import android.graphics.Rect;
import android.view.ViewGroup;

public class s0_2 extends ViewGroup.MarginLayoutParams {
    public final Rect b = new Rect();

    public s0_2(int width, int height) {
        super(width, height);
    }
}
