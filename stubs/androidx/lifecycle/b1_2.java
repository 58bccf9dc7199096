/*
 * Replacement for lifecycle's ViewModelProvider.VIEW_MODEL_KEY holder, which the merged library piece
 * app/dispatch3/MultiTypeHolder reads as androidx.lifecycle.b1_2.b.
 */
package androidx.lifecycle;

public final class b1_2 {
    public static final Object b = new Object() {
        @Override
        public String toString() {
            return "androidx.lifecycle.ViewModelProvider.DefaultKey";
        }
    };
}
