/*
 * Replacement for the suspending block of kotlinx.coroutines' transform operator, which the merged library piece
 * app/media/core/MultiRoleWrapper names transform.StreamTransform: given the downstream collector and a value.
 */
package transform

fun interface StreamTransform {
    suspend fun apply(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, value: Any?)
}
