/*
 * Replacement for a library holder of a pending runnable, run once by the merged library piece
 * app/dispatch/DispatchRunnable (action.PendingAction).
 */
package action;

public final class PendingAction {
    public Runnable pendingRunnable;
}
