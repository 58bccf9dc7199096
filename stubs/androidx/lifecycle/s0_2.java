/*
 * Replacement for lifecycle's SavedStateViewModelFactory, as the merged library piece app/dispatch3/MultiTypeHolder
 * reads it (androidx.lifecycle.s0_2): d the lifecycle and e the saved state registry its view models attach to; it
 * creates a view model by its public no-argument constructor.
 */
package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;

public class s0_2 implements a1 {
    public final Lifecycle d;
    public final SavedStateRegistry e;

    public s0_2(Lifecycle lifecycle, SavedStateRegistry registry) {
        this.d = lifecycle;
        this.e = registry;
    }

    @Override
    public y0_2 a(Class<?> modelClass) {
        try {
            return (y0_2) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
