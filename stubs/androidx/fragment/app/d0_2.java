/*
 * Replacement for an unchecked exception class that the app's shrinker merged and placed in androidx.fragment.app,
 * which the merged library pieces throw as d0_2(message, kind) and d0_2(kind).
 */
package androidx.fragment.app;

public final class d0_2 extends RuntimeException {
    public final int kind;

    public d0_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    public d0_2(int kind) {
        this.kind = kind;
    }
}
