/*
 * Replacement for OpenTelemetry's package-private bytes value, which the merged library piece app/util/AppUtils names
 * attribute.BytesValue.
 */
package attribute;

public final class BytesValue implements AttributeValue {
    public final byte[] value;

    public BytesValue(byte[] value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value.clone();
    }
}
