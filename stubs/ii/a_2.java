/*
 * Replacement for OpenTelemetry's Resource (what produces the telemetry), as the merged library piece app/telemetry
 * names it ii.a_2.
 */
package ii;

import java.util.Map;

public final class a_2 {
    public final Map<String, Object> attributes;

    public a_2(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
