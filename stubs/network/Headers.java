/*
 * Replacement for the HTTP headers of OneSignal's OpenTelemetry exporter, as the merged library piece
 * com/bumptech/glide/d_2 builds them (network.Headers): a user agent and name-value pairs.
 */
package network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Headers {
    public static final Headers DEFAULT = new Headers(null, Collections.emptyMap());
    public final String userAgent;
    public final Map<String, String> values;

    private Headers(String userAgent, Map<String, String> values) {
        this.userAgent = userAgent;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static Headers create(String userAgent, Map<String, String> values) {
        return new Headers(userAgent, values);
    }
}
