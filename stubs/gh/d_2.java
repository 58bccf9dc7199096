/*
 * Replacement for OpenTelemetry's legacy exporter metrics, as the merged library piece app/stream/parser/StreamAdapter
 * builds it (gh.d_2(meterProvider, type)); i its type attribute key.
 */
package gh;

import java.util.function.Supplier;

public final class d_2 {
    public static final cg.g_2 i = new cg.g_2("type");
    public final Supplier meterProvider;
    public final th.l_2 type;

    public d_2(Supplier meterProvider, th.l_2 type) {
        this.meterProvider = meterProvider;
        this.type = type;
    }
}
