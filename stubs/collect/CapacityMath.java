/*
 * Replacement for Guava's ImmutableCollection.Builder.expandedCapacity, which the merged library piece
 * app/media/core/MultiRoleWrapper calls as collect.CapacityMath.expandedCapacity(oldCapacity, minCapacity).
 */
package collect;

public final class CapacityMath {
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
