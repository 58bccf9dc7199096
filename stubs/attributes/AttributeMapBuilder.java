/*
 * Replacement for OpenTelemetry's AttributesBuilder, as the merged library piece app/media/core/MultiRoleWrapper fills
 * it (attributes.AttributeMapBuilder(capacity)).
 */
package attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AttributeMapBuilder {
    private final LinkedHashMap<String, String> values;

    public AttributeMapBuilder(int capacity) {
        values = new LinkedHashMap<>(capacity);
    }

    public AttributeMapBuilder put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(values);
    }
}
