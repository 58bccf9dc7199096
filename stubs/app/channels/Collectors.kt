/*
 * Replacement for kotlinx.coroutines' internal collectors ThrowingCollector and the first-value collector of
 * Flow.first, which the merged library piece app/channels/ChannelsKt names FailingCollector and CapturingCollector:
 * written from their callers.
 */
package app.channels

import app.operators.AbortCollectionException
import kotlinx.coroutines.flow.FlowCollector

/** A collector that has failed: every emit rethrows its error. */
class FailingCollector(@JvmField val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw error
}

/** Keeps the first value in result, then ends the collection. kind: the kind number of its merged class. */
class CapturingCollector(private val result: kotlin.jvm.internal.Ref.ObjectRef<Any?>, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        result.element = value
        throw AbortCollectionException(this)
    }
}
