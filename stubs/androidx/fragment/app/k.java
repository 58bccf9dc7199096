/*
 * Replacement for a completion callback that the app's shrinker placed in androidx.fragment.app, which the merged
 * library piece app/dispatch3/MultiTypeHolder (datastore's SimpleActor) is given (androidx.fragment.app.k): told when
 * the actor's scope ends.
 */
package androidx.fragment.app;

public interface k {
    void onComplete(Throwable cause);
}
