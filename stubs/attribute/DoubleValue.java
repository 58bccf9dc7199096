/*
 * Replacement for OpenTelemetry's package-private double value, which the merged library piece app/util/AppUtils names
 * attribute.DoubleValue.
 */
package attribute;

public final class DoubleValue implements AttributeValue {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
