/*
 * Replacement for OpenTelemetry's AttributesBuilder, as the merged library piece app/stream/parser/StreamAdapter fills
 * it (jf.a_2(capacity)): h puts a value, e builds.
 */
package jf;

import java.util.LinkedHashMap;

public final class a_2 {
    private final LinkedHashMap<String, Object> values;

    public a_2(int capacity) {
        values = new LinkedHashMap<>(capacity);
    }

    public a_2 h(cg.g_2 key, Object value) {
        values.put(key.b, value);
        return this;
    }

    public xf.a_2 e() {
        return new xf.a_2(values);
    }
}
