/*
 * Replacement for OpenTelemetry's array-backed Attributes, as the merged library piece app/telemetry names it yf.a_2
 * (w is the empty one).
 */
package yf;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public final class a_2 implements xf.d_2 {
    public static final a_2 w = new a_2(Collections.emptyMap());
    public final Map<Object, Object> values;

    public a_2(Map<?, ?> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public void forEach(BiConsumer consumer) {
        values.forEach(consumer);
    }
}
