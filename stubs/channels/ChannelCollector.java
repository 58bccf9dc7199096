/*
 * Replacement for kotlinx.coroutines' Flow as the merged library piece app/callbacks/CallbackDispatcher implements it
 * (channels.ChannelCollector): collectAndAwait collects into a sink, suspending.
 */
package channels;

import kotlin.coroutines.Continuation;

public interface ChannelCollector {
    Object collectAndAwait(ChannelSink sink, Continuation continuation);
}
