/*
 * Replacement for datastore's State (the state of its cached data), as the merged library piece
 * app/callbacks/DispatchHolder compares it (status.Status): its rank (the data's version).
 */
package status;

public abstract class Status {
    public final int rank;

    protected Status(int rank) {
        this.rank = rank;
    }
}
