/*
 * Replacement for OpenTelemetry's exporter component id, as the merged library piece app/stream/parser/StreamAdapter
 * reads it (th.m_2): c its type.
 */
package th;

public final class m_2 {
    public final l_2 c;

    public m_2(l_2 type) {
        this.c = type;
    }
}
