/*
 * Replacement for recyclerview's FastScroller state (its fields are package-private), as the merged library piece
 * app/callbacks/EpgScrollListener2 updates it (e5.p_2): s the list, a the minimum size, q and r the list's width and
 * height, t and u whether each scrollbar shows, k, l, n, o the thumbs' sizes and centres, v the state, e(state) moves
 * to a state.
 */
package e5;

import androidx.recyclerview.widget.RecyclerView;

public class p_2 {
    public final RecyclerView s;
    public final int a;
    public int q;
    public int r;
    public boolean t;
    public boolean u;
    public int k;
    public int l;
    public int n;
    public int o;
    public int v;

    public p_2(RecyclerView list, int minimumSize) {
        this.s = list;
        this.a = minimumSize;
    }

    /** Moves to a state (0 hidden, 1 visible, 2 dragging) and redraws the list. */
    public void e(int state) {
        v = state;
        s.invalidate();
    }
}
