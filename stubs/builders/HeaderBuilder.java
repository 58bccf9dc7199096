/*
 * Replacement for the header map builder of OneSignal's OpenTelemetry exporter, as the merged library piece
 * com/bumptech/glide/d_2 fills it (builders.HeaderBuilder).
 */
package builders;

import java.util.LinkedHashMap;
import java.util.Map;

import sdk.SdkIdentity;

public final class HeaderBuilder {
    private final LinkedHashMap<String, String> values;

    public HeaderBuilder(int expectedSize) {
        values = new LinkedHashMap<>(expectedSize);
    }

    public HeaderBuilder addAll(Map<String, String> more) {
        values.putAll(more);
        return this;
    }

    /** Adds the SDK's identity as one header: its entries as name=value pairs, joined by ";". */
    public HeaderBuilder addWithSource(SdkIdentity identity, String name) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : identity.entries.entrySet()) {
            if (text.length() > 0) {
                text.append(';');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        values.put(name, text.toString());
        return this;
    }

    public HeaderBuilder put(String name, String value) {
        values.put(name, value);
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(values);
    }
}
