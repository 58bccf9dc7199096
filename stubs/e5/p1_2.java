/*
 * Replacement for RecyclerView's ViewBoundsCheck.Callback, as the merged library piece app/stream/parser/StreamAdapter
 * implements it (e5.p1_2): F the child at an index, H and k its end and start edges, q and x the parent's start and
 * end.
 */
package e5;

import android.view.View;

public interface p1_2 {
    View F(int index);

    int H(View view);

    int k(View view);

    int q();

    int x();
}
