/*
 * Replacement for gRPC's SynchronizationContext.ManagedRunnable, as the merged library piece
 * app/media/core/MultiRoleWrapper cancels it (rpc.ScheduledTask).
 */
package rpc;

public final class ScheduledTask {
    public volatile boolean cancelled;
}
