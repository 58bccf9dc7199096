/*
 * Replacement for the component factory of OpenTelemetry's ComponentRegistry, as the merged library piece
 * app/dispatch3/MultiTypeHolder asks it (app.loader.ValueLoader).
 */
package app.loader;

public interface ValueLoader {
    Object load(String name);
}
