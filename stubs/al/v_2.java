/*
 * Replacement for a message helper that the app's shrinker outlined (a position and limit in a message), which the
 * merged library piece app/stream/parser/StreamAdapter calls as al.v_2.f(position, limit, middle, prefix).
 */
package al;

public final class v_2 {
    public static String f(int position, int limit, String middle, String prefix) {
        return prefix + position + middle + limit;
    }
}
