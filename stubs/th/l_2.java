/*
 * Replacement for OpenTelemetry's exporter type enum, as the merged library piece app/stream/parser/StreamAdapter
 * reads it (th.l_2): t its code.
 */
package th;

public enum l_2 {
    OTLP_GRPC_SPAN_EXPORTER(0),
    OTLP_HTTP_SPAN_EXPORTER(1),
    OTLP_GRPC_LOG_EXPORTER(2),
    OTLP_HTTP_LOG_EXPORTER(3),
    UNKNOWN(4);

    public final int t;

    l_2(int code) {
        this.t = code;
    }
}
