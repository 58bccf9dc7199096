/*
 * Replacement for lifecycle's LegacySavedStateHandleController.attachHandleIfNeeded, which the merged library piece
 * app/dispatch3/MultiTypeHolder calls as androidx.lifecycle.p0_2.a(viewModel, registry, lifecycle): keeps the view
 * model's attachment to the registry and lifecycle.
 */
package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;

import java.util.Map;
import java.util.WeakHashMap;

public final class p0_2 {
    public static final Map<y0_2, Object[]> attached = new WeakHashMap<>();

    public static void a(y0_2 viewModel, SavedStateRegistry registry, Lifecycle lifecycle) {
        attached.put(viewModel, new Object[]{registry, lifecycle});
    }
}
