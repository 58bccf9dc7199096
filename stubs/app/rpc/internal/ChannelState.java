/*
 * Replacement for gRPC's ManagedChannelImpl state, as the merged library piece app/dispatch3/MultiTypeHolder keeps it
 * (app.rpc.internal.ChannelState).
 */
package app.rpc.internal;

public final class ChannelState {
    public volatile boolean shutdown;
}
