/*
 * Holds a messaging channel with its data; the constructor rejects a null channel but accepts null
 * data.
 */
package app.channel;

public final class ChannelPair {
    public final messaging.Channel channel;
    public final messaging.ChannelData data;

    public ChannelPair(messaging.Channel channel, messaging.ChannelData data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
        this.channel = channel;
        this.data = data;
    }
}
