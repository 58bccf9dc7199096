/*
 * Replacement for datastore's Data state (data at a version), as the merged library piece app/callbacks/DispatchHolder
 * compares it (status.RankedStatus).
 */
package status;

public final class RankedStatus extends Status {
    public final Object data;

    public RankedStatus(Object data, int version) {
        super(version);
        this.data = data;
    }
}
