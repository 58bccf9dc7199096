/*
 * Replacement for OpenTelemetry's Attributes, as the merged library piece app/stream/parser/StreamAdapter builds them
 * (xf.a_2; v the empty ones).
 */
package xf;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    public static final a_2 v = new a_2(Collections.emptyMap());
    public final Map<String, Object> values;

    public a_2(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
