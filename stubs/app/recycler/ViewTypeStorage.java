/*
 * Replacement for recyclerview's IsolatedViewTypeStorage, as the merged library piece app/dispatch3/MultiTypeHolder
 * gives out global view types from it (app.recycler.ViewTypeStorage): the next type and the wrapper of each.
 */
package app.recycler;

import android.util.SparseArray;

public final class ViewTypeStorage {
    public int nextViewType;
    public final Object typeToWrapper = new SparseArray<Object>();
}
