/*
 * Replacement for OpenTelemetry's semantic-convention exporter metrics, as the merged library piece
 * app/stream/parser/StreamAdapter builds it (gh.h_2(meterProvider, type, component, attributes)).
 */
package gh;

import java.util.function.Supplier;

public final class h_2 {
    public final Supplier meterProvider;
    public final int typeCode;
    public final th.m_2 component;
    public final xf.a_2 attributes;

    public h_2(Supplier meterProvider, int typeCode, th.m_2 component, xf.a_2 attributes) {
        this.meterProvider = meterProvider;
        this.typeCode = typeCode;
        this.component = component;
        this.attributes = attributes;
    }
}
