/*
 * Replacement for an OpenTelemetry result type that the merged library piece app/callbacks/CompatUtils wraps in a
 * completed future (xg.a_2); nothing calls a member of it.
 */
package xg;

public class a_2 {
}
