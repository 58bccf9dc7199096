/*
 * Replacement for the fragment library's special effect (SpecialEffectsController's effect), merged by the app's
 * shrinker as androidx.fragment.app.i_2, which the merged library piece app/dispatch2/TaskRunner completes: a() marks
 * it done.
 */
package androidx.fragment.app;

public class i_2 {
    public boolean completed;

    public void a() {
        completed = true;
    }
}
