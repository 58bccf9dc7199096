/*
 * Replacement for kotlinx.coroutines' internal flow operator classes AbortFlowException and ChannelFlowOperatorImpl,
 * which the merged library piece app/channels/ChannelsKt names app.operators.*: written from their callers, and
 * handing on to the public flow operators flowOn and buffer.
 */
package app.operators

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/** Thrown by a collector that has what it wants, to end the collection; owner is that collector. */
class AbortCollectionException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/** The upstream flow run in the given context through a buffer of the given capacity (-3: the default buffer). */
class FusedStream(upstream: Flow<Any?>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) : Flow<Any?> {
    private val fused = upstream.flowOn(context).buffer(if (capacity == -3) Channel.BUFFERED else capacity, onBufferOverflow)

    override suspend fun collect(collector: FlowCollector<Any?>) = fused.collect(collector)
}
