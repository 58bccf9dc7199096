/*
 * Replacement for RecyclerView's LayoutManager as the merged library piece app/stream/parser/StreamAdapter reads it
 * with shrunk names (e5.r0_2): u(i) the child at an index, D() the left padding, E() the right padding, n the width.
 */
package e5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class r0_2 extends RecyclerView.LayoutManager {
    public int n;

    public View u(int index) {
        return getChildAt(index);
    }

    public int D() {
        return getPaddingLeft();
    }

    public int E() {
        return getPaddingRight();
    }
}
