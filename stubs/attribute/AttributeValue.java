/*
 * Replacement for OpenTelemetry's value type (io.opentelemetry.api.common.Value, whose implementations are package-
 * private), which the merged library piece app/util/AppUtils names attribute.AttributeValue: written from its callers.
 */
package attribute;

public interface AttributeValue {
    Object getValue();
}
