/*
 * Replacement for Guava's Joiner, as the merged library piece app/stream/parser/StreamAdapter joins with it (e8.o_2):
 * t the separator, f the text of a part.
 */
package e8;

public final class o_2 {
    public final String t;

    public o_2(String separator) {
        this.t = separator;
    }

    public static CharSequence f(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : String.valueOf(part);
    }
}
