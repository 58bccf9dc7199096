/*
 * Replacement for kotlinx.coroutines' internal AbortFlowException and SafeCollector, which the merged library piece
 * app/media/core/MultiRoleWrapper names streamguard.AbortSignal (the collector that ended a collection) and
 * streamguard.CheckedCollector (passes values on, refusing them once released).
 */
package streamguard

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class AbortSignal(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

class CheckedCollector(private val collector: FlowCollector<Any?>, @JvmField val collectContext: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow emission after the flow's block has ended" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
