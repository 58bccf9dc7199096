/*
 * Replacement for OpenTelemetry's generated protobuf message AnyValue, which the merged library piece
 * app/util/AppUtils reads as proto.AnyValue: one of its fields is set.
 */
package proto;

public final class AnyValue {
    public String stringValue;
    public Long longValue;
    public Double doubleValue;
    public Boolean boolValue;
    public buffer.DeleteCallback bytesValue;
    public KeyValueList keyValueList;
    public ArrayValue arrayValue;
}
