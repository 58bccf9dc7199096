/*
 * Replacement for OpenTelemetry's generated protobuf message ArrayValue (a list of AnyValue), which the merged library
 * piece app/util/AppUtils reads as proto.ArrayValue.
 */
package proto;

import java.util.ArrayList;
import java.util.List;

public final class ArrayValue {
    public final List<AnyValue> values = new ArrayList<>();
}
