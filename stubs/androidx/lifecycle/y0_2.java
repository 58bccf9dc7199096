/*
 * Replacement for lifecycle's ViewModel, as the merged library piece app/dispatch3/MultiTypeHolder keeps it in a store
 * (androidx.lifecycle.y0_2): a() clears it.
 */
package androidx.lifecycle;

public abstract class y0_2 {
    public boolean cleared;

    protected void onCleared() {
    }

    public final void a() {
        cleared = true;
        onCleared();
    }
}
