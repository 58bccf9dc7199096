/*
 * Replacement for OpenTelemetry's generated protobuf message KeyValueList (a list of KeyValue), which the merged
 * library piece app/util/AppUtils reads as proto.KeyValueList.
 */
package proto;

import java.util.ArrayList;
import java.util.List;

public final class KeyValueList {
    public final List<KeyValue> values = new ArrayList<>();
}
