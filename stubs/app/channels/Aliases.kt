/*
 * The public kotlinx.coroutines flow types under the names that the merged library piece app/channels/ChannelsKt
 * gives them.
 */
package app.channels

typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias ValueStream = kotlinx.coroutines.flow.Flow<Any?>
typealias StateStream = kotlinx.coroutines.flow.StateFlow<Any?>
