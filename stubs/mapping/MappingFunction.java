/*
 * Replacement for the lambdas by which OpenTelemetry converts its protobuf AnyValue (merged library piece
 * app/util/AppUtils), merged by the app's shrinker under the name mapping.MappingFunction: kind 20 the key of a proto
 * KeyValue, 21 its converted value, 22 a converted AnyValue, 26 a map entry as a KeyValueEntry.
 */
package mapping;

import java.util.Map;

import app.util.AppUtils;
import attribute.AttributeValue;
import attribute.KeyValueEntry;
import proto.AnyValue;
import proto.KeyValue;

public final class MappingFunction implements Mapper, cg.d_2 {
    private final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        switch (kind) {
            case 20:
                return ((KeyValue) item).key;
            case 21:
                return AppUtils.toAnyValue(((KeyValue) item).value);
            case 22:
                return AppUtils.toAnyValue((AnyValue) item);
            default:
                Map.Entry entry = (Map.Entry) item;
                return new KeyValueEntry((String) entry.getKey(), (AttributeValue) entry.getValue());
        }
    }
}
