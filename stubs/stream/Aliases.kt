/*
 * The public kotlinx.coroutines flow types under the names that the merged library piece app/wrapper/MultiTypeWrapper
 * gives them.
 */
package stream

typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias ValueStream = kotlinx.coroutines.flow.Flow<Any?>
typealias SourceCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias AsyncSource = kotlinx.coroutines.flow.Flow<Any?>
