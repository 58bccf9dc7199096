/*
 * Replacement for the map factory of gRPC's service config holder, which the merged library piece
 * app/dispatch3/MultiTypeHolder calls as app.rpc.internal.MapFactory.create().
 */
package app.rpc.internal;

import java.util.HashMap;
import java.util.Map;

public final class MapFactory {
    public static Map<Object, Object> create() {
        return new HashMap<>();
    }
}
