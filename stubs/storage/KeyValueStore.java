/*
 * Replacement for OkHttp's Headers.Builder, as the merged library piece app/net/StringCacheWriter names it
 * storage.KeyValueStore: names and values, in order.
 */
package storage;

import java.util.ArrayList;
import java.util.List;

public final class KeyValueStore {
    public final List<String> namesAndValues = new ArrayList<>();

    public void add(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
    }
}
