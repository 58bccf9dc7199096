/*
 * Replacement for OpenTelemetry's internal attribute key, as the merged library piece app/telemetry names it zf.a_2:
 * its key name is b.
 */
package zf;

public final class a_2 {
    public final String b;

    public a_2(String key) {
        this.b = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && b.equals(((a_2) other).b);
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }
}
