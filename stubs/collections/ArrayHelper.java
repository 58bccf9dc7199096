/*
 * Replacement for Kotlin's ArraysKt.copyInto as the merged library piece shape/corner/PlaybackSupport calls it
 * (collections.ArrayHelper.copyInto(source, destinationOffset, destination, startIndex, defaultsMask)): the whole
 * source copied into the destination.
 */
package collections;

public final class ArrayHelper {
    public static void copyInto(Object[] source, int destinationOffset, Object[] destination, int startIndex, int defaultsMask) {
        System.arraycopy(source, startIndex, destination, destinationOffset, source.length - startIndex);
    }
}
