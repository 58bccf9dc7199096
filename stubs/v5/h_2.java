/*
 * Replacement for Glide's Options, as the merged library piece app/stream/parser/StreamAdapter receives them (v5.h_2).
 */
package v5;

import java.util.HashMap;

public final class h_2 extends HashMap<String, Object> {
}
