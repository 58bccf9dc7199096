/*
 * Replacement for OpenTelemetry's Attributes, as the merged library piece app/telemetry names it xf.d_2.
 */
package xf;

import java.util.function.BiConsumer;

public interface d_2 {
    boolean isEmpty();

    void forEach(BiConsumer consumer);
}
