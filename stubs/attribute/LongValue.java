/*
 * Replacement for OpenTelemetry's package-private long value, which the merged library piece app/util/AppUtils names
 * attribute.LongValue.
 */
package attribute;

public final class LongValue implements AttributeValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
