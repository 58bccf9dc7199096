/*
 * Replacement for OpenTelemetry's AttributesMap (attributes kept up to a count, string values cut to a length), as the
 * merged library piece app/telemetry names it th.g_2: c puts, b gives the attributes, u counts every put.
 */
package th;

import java.util.LinkedHashMap;

public final class g_2 {
    private final LinkedHashMap<Object, Object> values = new LinkedHashMap<>();
    private final int capacity;
    private final int lengthLimit;
    public int u;

    public g_2(int capacity, int lengthLimit) {
        this.capacity = capacity;
        this.lengthLimit = lengthLimit;
    }

    public void c(Object key, Object value) {
        u++;
        if (values.size() >= capacity && !values.containsKey(key)) {
            return;
        }
        if (value instanceof String && ((String) value).length() > lengthLimit) {
            value = ((String) value).substring(0, lengthLimit);
        }
        values.put(key, value);
    }

    public yf.a_2 b() {
        return new yf.a_2(values);
    }
}
