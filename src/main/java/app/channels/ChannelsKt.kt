/*
 * Helpers for channel-backed streams: running a completion block and rethrowing its failure,
 * draining a producer's queue into a collector with optional cancellation on exit, reading back
 * the value a capturing collector stored, and deciding whether a state stream must be wrapped in a
 * FusedStream or can be returned as is.
 */
package app.channels

import app.context.ExecutionContext
import app.functions.SuspendBiFunction
import app.markers.NamedMarker
import app.operators.AbortCollectionException
import app.operators.FusedStream
import app.queue.OverflowPolicy
import app.queue.ProducerJob
import app.queue.QueueIterator
import app.queue.QueueMarkers
import java.util.concurrent.CancellationException

@JvmField
public val NONE_STATE: NamedMarker = NamedMarker("NONE", 6)

@JvmField
public val PENDING_STATE: NamedMarker = NamedMarker("PENDING", 6)

public suspend fun invokeSafely(
    collector: FailingCollector,
    block: SuspendBiFunction,
    cause: Throwable?,
) {
    try {
        block.invoke(collector, cause)
    } catch (e: Throwable) {
        // The call is made only when a cause was given and the block threw something other than
        // that same cause; either way the block's exception is rethrown.
        if (cause != null && cause !== e) com.bumptech.glide.f_2.d(e, cause)
        throw e
    }
}

public suspend fun consumeEach(
    collector: ValueCollector,
    channel: ProducerJob,
    cancelChannel: Boolean,
) {
    // This check sits outside the try, so a FailingCollector fails at once, without reading the
    // queue or cancelling the channel.
    if (collector is FailingCollector) throw collector.error
    var cause: Throwable? = null
    try {
        val iterator = QueueIterator(channel.queue)
        while (iterator.hasNext()) {
            val element = iterator.result
            val noResult = QueueMarkers.NO_RESULT
            if (element === noResult) throw IllegalStateException("`hasNext()` has not been invoked")
            // Resetting to NO_RESULT means each element is taken once; reading again without a new
            // hasNext() call hits the check above.
            iterator.result = noResult
            if (element === QueueMarkers.CLOSED) throw iterator.queue.closedReceiveError()
            collector.emit(element)
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        when {
            cancelChannel -> {
                // A failed consumer cancels the channel with its failure; a normal end cancels without cause
                val cancel: CancellationException? = cause?.let { failure ->
                    failure as? CancellationException ?: CancellationException(
                        "Channel was consumed, consumer had failed",
                    ).also { it.initCause(failure) }
                }
                channel.cancel(cancel)
            }
        }
    }
}

public suspend fun ValueStream.toList(): Any? {
    val result = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
    val collector = CapturingCollector(result, 0)
    try {
        collect(collector)
    } catch (e: AbortCollectionException) {
        // Only an abort raised by this collector ends collection quietly; aborts from any other
        // collector propagate.
        if (e.owner !== collector) throw e
    }
    return result.element
}

public fun createChannel(
    flow: StateStream,
    context: ExecutionContext,
    capacity: Int,
    onBufferOverflow: OverflowPolicy,
): ValueStream {
    // Capacity 0, 1 or -2 with DROP_OLDEST returns flow unwrapped; for example, capacity 1 with
    // SUSPEND fails both checks and gets a FusedStream.
    if (capacity >= 0 && capacity < 2 || capacity == -2) {
        if (onBufferOverflow == OverflowPolicy.DROP_OLDEST) return flow
    }
    if (capacity == 0 || capacity == -3) {
        if (onBufferOverflow == OverflowPolicy.SUSPEND) return flow
    }
    return FusedStream(
        flow,
        context,
        capacity,
        onBufferOverflow,
    )
}
