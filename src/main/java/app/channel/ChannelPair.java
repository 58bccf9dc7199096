package app.channel;

public final class ChannelPair {
    public final messaging.Channel channel;
    public final messaging.ChannelData data;

    public ChannelPair(messaging.Channel channel, messaging.ChannelData data) {
        checks.Logger2.checkParameter(channel, "channel");
        this.channel = channel;
        this.data = data;
    }
}
