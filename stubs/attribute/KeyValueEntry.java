/*
 * Replacement for OpenTelemetry's package-private KeyValue (a key and its value), which the merged library piece
 * app/util/AppUtils names attribute.KeyValueEntry.
 */
package attribute;

public final class KeyValueEntry {
    public final String key;
    public final AttributeValue value;

    public KeyValueEntry(String key, AttributeValue value) {
        this.key = key;
        this.value = value;
    }
}
