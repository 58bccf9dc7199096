/*
 * Replacement for the suspending two-argument function type (FlowCollector.(Throwable?) -> Unit) that the merged
 * library piece app/channels/ChannelsKt names app.functions.SuspendBiFunction: written from its callers.
 */
package app.functions

fun interface SuspendBiFunction {
    suspend fun invoke(first: Any?, second: Throwable?)
}
