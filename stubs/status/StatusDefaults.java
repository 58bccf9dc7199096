/*
 * Replacement for datastore's initial state, which the merged library piece app/callbacks/DispatchHolder starts with
 * (status.StatusDefaults.INITIAL).
 */
package status;

public final class StatusDefaults {
    public static final Status INITIAL = new IdleStatus();
}
