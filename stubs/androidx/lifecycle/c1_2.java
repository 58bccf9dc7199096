/*
 * Replacement for lifecycle's ViewModelStore, as the merged library piece app/dispatch3/MultiTypeHolder reads it
 * (androidx.lifecycle.c1_2): a the view models by key.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;

public final class c1_2 {
    public final LinkedHashMap<String, y0_2> a = new LinkedHashMap<>();
}
