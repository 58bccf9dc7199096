/*
 * Replacement for OpenTelemetry's no-op exporter metrics, as the merged library piece app/stream/parser/StreamAdapter
 * defaults to it (gh.f_2.a).
 */
package gh;

public final class f_2 {
    public static final f_2 a = new f_2();
}
