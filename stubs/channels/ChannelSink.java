/*
 * kotlinx.coroutines' FlowCollector under the name that the merged library piece app/callbacks/CallbackDispatcher
 * gives it.
 */
package channels;

public interface ChannelSink extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
