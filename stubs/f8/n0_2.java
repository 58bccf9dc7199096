/*
 * Replacement for a library factory that the merged library piece app/stream/parser/StreamAdapter calls as f8.n0_2.k()
 * for its kind 22: a new, empty map.
 */
package f8;

import java.util.HashMap;

public final class n0_2 {
    public static Object k() {
        return new HashMap<Object, Object>();
    }
}
