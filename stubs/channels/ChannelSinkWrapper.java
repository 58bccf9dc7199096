/*
 * Replacement for a kotlinx.coroutines flow collector that passes values on to another
 * (channels.ChannelSinkWrapper(sink, kind)), as the merged library piece app/callbacks/CallbackDispatcher wraps its
 * sink.
 */
package channels;

import kotlin.coroutines.Continuation;

public final class ChannelSinkWrapper implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final ChannelSink sink;

    public ChannelSinkWrapper(ChannelSink sink, int kind) {
        this.sink = sink;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return sink.emit(value, continuation);
    }
}
