/*
 * Replacement for a library value holder that the merged library piece app/wrapper/MultiTypeWrapper builds with a
 * capacity (capacity.CapacityHolder).
 */
package capacity;

public final class CapacityHolder {
    public final int capacity;

    public CapacityHolder(int capacity) {
        this.capacity = capacity;
    }
}
