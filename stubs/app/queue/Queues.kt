/*
 * Replacement for kotlinx.coroutines' internal channel classes (ProducerCoroutine, BufferedChannel and its iterator,
 * the NO_RESULT / CLOSED symbols), which the merged library piece app/channels/ChannelsKt names app.queue.*: written
 * from their callers, over a public kotlinx.coroutines Channel.
 */
package app.queue

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import java.util.concurrent.CancellationException

object QueueMarkers {
    @JvmField val NO_RESULT = Any()
    @JvmField val CLOSED = Any()
}

/** The elements a producer sends. */
class ReceiveQueue(@JvmField val channel: Channel<Any?>) {
    fun closedReceiveError(): Throwable = ClosedReceiveChannelException("Channel was closed")
}

/** A producer: the queue it fills, and its cancellation. */
class ProducerJob(@JvmField val queue: ReceiveQueue) {
    fun cancel(cause: CancellationException?) = queue.channel.cancel(cause)
}

/** Takes the queue's elements one by one: hasNext() receives the next one into result. */
class QueueIterator(@JvmField val queue: ReceiveQueue) {
    @JvmField var result: Any? = QueueMarkers.NO_RESULT

    suspend fun hasNext(): Boolean {
        val received = queue.channel.receiveCatching()
        if (received.isClosed) {
            received.exceptionOrNull()?.let { throw it }
            result = QueueMarkers.CLOSED
            return false
        }
        result = received.getOrNull()
        return true
    }
}

/** kotlinx.coroutines' BufferOverflow under the name that app/channels/ChannelsKt gives it. */
typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow
