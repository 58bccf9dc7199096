/*
 * Replacement for kotlinx.coroutines' internal flow collectors that the merged library piece
 * app/media/core/MultiRoleWrapper builds (stream.WhileCollector: takeWhile, ending the collection with an AbortSignal
 * once the predicate fails; stream.ForwardingCollector: transform, each value handed to the transform with the
 * downstream collector).
 */
package stream

import fn.StepPredicate
import streamguard.AbortSignal
import transform.StreamTransform

class WhileCollector(private val predicate: StepPredicate, private val downstream: SourceCollector) : SourceCollector {
    override suspend fun emit(value: Any?) {
        if (predicate.test(value)) {
            downstream.emit(value)
        } else {
            throw AbortSignal(this)
        }
    }
}

class ForwardingCollector(@JvmField val state: Any?, private val downstream: SourceCollector, private val transform: StreamTransform) : SourceCollector {
    override suspend fun emit(value: Any?) {
        transform.apply(downstream, value)
    }
}
