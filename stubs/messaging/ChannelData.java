/*
 * Replacement for a library type that the merged library piece app/channel/ChannelPair names messaging.ChannelData:
 * its library is not known, and nothing calls a member of it.
 */
package messaging;

public class ChannelData {
}
