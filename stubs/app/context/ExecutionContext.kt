/*
 * The coroutine context (kotlin.coroutines.CoroutineContext) under the name that the merged library piece
 * app/channels/ChannelsKt gives it.
 */
package app.context

typealias ExecutionContext = kotlin.coroutines.CoroutineContext
