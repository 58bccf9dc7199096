/*
 * Replacement for a fragment-library animation holder that the app's shrinker merged as androidx.fragment.app.n_2,
 * which the merged library piece app/dispatch2/TaskRunner reads: a, the container whose view transition ends.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

public final class n_2 {
    public final ViewGroup a;

    public n_2(ViewGroup container) {
        this.a = container;
    }
}
