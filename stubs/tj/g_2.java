/*
 * Replacement for Kotlin's internal RestrictedContinuationImpl (a continuation without a context of its own), which
 * the merged library piece app/coroutine2 names tj.g_2.
 */
package tj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class g_2 extends coroutines.SuspendStep {
    public g_2(Continuation completion) {
        super(completion, EmptyCoroutineContext.INSTANCE);
    }
}
