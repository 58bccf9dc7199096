/*
 * Replacement for OpenTelemetry's package-private boolean value, which the merged library piece app/util/AppUtils
 * names attribute.BooleanValue.
 */
package attribute;

public final class BooleanValue implements AttributeValue {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
