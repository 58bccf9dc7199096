/*
 * Replacement for androidx.collection's SimpleArrayMap of animations to their start times, as the merged library piece
 * app/dispatch/DispatchRunnable reads it (collection.LongMap).
 */
package collection;

import java.util.HashMap;

public final class LongMap extends HashMap<Object, Long> {
}
