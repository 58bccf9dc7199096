/*
 * Replacement for a holder of three values and its kind that the merged library piece app/callbacks/DispatchHolder
 * builds (shared.ArgsHolder): androidx.core's InputContentInfoCompat base values on older systems, or Glide's engine
 * arguments.
 */
package shared;

public final class ArgsHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ArgsHolder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
