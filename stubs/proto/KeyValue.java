/*
 * Replacement for OpenTelemetry's generated protobuf message KeyValue, the element of proto.KeyValueList (merged
 * library piece app/util/AppUtils).
 */
package proto;

public final class KeyValue {
    public String key;
    public AnyValue value;
}
