/*
 * Replacement for OpenTelemetry's package-private string, array and key-value-list values, which the merged library
 * piece app/util/AppUtils builds as attribute.TaggedValue(value, kind): kind 0 a key-value list, 1 an array, 2 a
 * string.
 */
package attribute;

public final class TaggedValue implements AttributeValue {
    public final Object value;
    public final int kind;

    public TaggedValue(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
