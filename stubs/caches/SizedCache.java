/*
 * Replacement for a size-limited LRU cache that the merged library piece app/callbacks/DispatchHolder builds
 * (caches.SizedCache(maxSize)).
 */
package caches;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SizedCache extends LinkedHashMap<Object, Object> {
    private final int maxSize;

    public SizedCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
