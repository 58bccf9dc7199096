/*
 * Replacement for OpenTelemetry's InstrumentationScopeInfo (the name and version of the code that records telemetry),
 * which the merged library pieces app/telemetry and app/callbacks/CompatUtils name rh.a_2.
 */
package rh;

public final class a_2 {
    public final String name;
    public final String version;

    public a_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return "InstrumentationScopeInfo{name=" + name + ", version=" + version + "}";
    }
}
