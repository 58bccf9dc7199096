/*
 * Replacement for Kotlin's internal kotlin.coroutines.jvm.internal.ContinuationImpl (the base of a suspend function's
 * state machine), which the merged library pieces app/coroutine/SuspendingCall and app/coroutine2 name
 * coroutines.SuspendStep and tj.c_2: written from its callers.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendStep(private val completion: Continuation<Any?>?, context: CoroutineContext?) : Continuation<Any?> {
    override val context: CoroutineContext = context ?: EmptyCoroutineContext

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /** One step of the state machine, given the raw result it resumes with: its value, or COROUTINE_SUSPENDED. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** Runs the next step; when it ends, the caller's continuation gets its value or its failure. */
    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.fold({ it }, { app.channel.l_2.failure(it) }))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}
