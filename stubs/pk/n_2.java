/*
 * Holder of Kotlin's EmptyCoroutineContext, which the merged library piece app/notification/EmptyContinuation reads
 * as pk.n_2.a.
 */
package pk;

public final class n_2 {
    public static final kotlin.coroutines.CoroutineContext a = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
}
