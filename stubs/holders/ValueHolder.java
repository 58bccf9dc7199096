/*
 * Replacement for a holder of seven values that the merged library piece app/callbacks/DispatchHolder reads
 * (holders.ValueHolder).
 */
package holders;

public final class ValueHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
