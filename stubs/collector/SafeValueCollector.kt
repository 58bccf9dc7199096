/*
 * Replacement for kotlinx.coroutines' internal SafeCollector, which the merged library piece
 * app/wrapper/MultiTypeWrapper (its flow {} builder) names collector.SafeValueCollector: passes each value on to the
 * downstream collector, and refuses values once released.
 */
package collector

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class SafeValueCollector(private val collector: FlowCollector<Any?>, @JvmField val collectContext: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow emission after the flow's block has ended" }
        collector.emit(value)
    }

    /** Called once the flow's block has ended. */
    fun releaseIntercepted() {
        released = true
    }
}
