/*
 * Replacement for Kotlin's internal ContinuationImpl, which the merged library piece app/coroutine2 names tj.c_2:
 * the same as coroutines.SuspendStep.
 */
package tj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class c_2 extends coroutines.SuspendStep {
    public c_2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
