/*
 * Replacement for datastore's Final state, as the merged library piece app/callbacks/DispatchHolder keeps it
 * (status.TerminalStatus): the failure that ended the store.
 */
package status;

public final class TerminalStatus extends Status {
    public final Throwable finalException;

    public TerminalStatus(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
