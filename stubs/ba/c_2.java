/*
 * Replacement for Glide's ModelCache (a small LRU cache of models), as the merged library piece
 * app/stream/parser/StreamAdapter builds it (ba.c_2(size)).
 */
package ba;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 extends LinkedHashMap<Object, Object> {
    private final int maxSize;

    public c_2(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
