/*
 * Replacement for datastore's UnInitialized state, as the merged library piece app/callbacks/DispatchHolder recognises
 * it (status.IdleStatus).
 */
package status;

public final class IdleStatus extends Status {
    public IdleStatus() {
        super(-1);
    }
}
