/*
 * Replacement for OpenTelemetry's LogRecordBuilder (io.opentelemetry.api.logs), as the merged library piece
 * app/telemetry names it dg.e_2 with its shrunk member names: a sets the body, b emits, c sets one attribute, d sets
 * attributes, e sets the timestamp, f the severity.
 */
package dg;

import java.time.Instant;

public interface e_2 {
    e_2 a(String body);

    void b();

    e_2 c(cg.g_2 key, Object value);

    e_2 d(xf.d_2 attributes);

    e_2 e(Instant timestamp);

    e_2 f(i_2 severity);
}
