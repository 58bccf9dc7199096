/*
 * Replacement for Glide's resource loader state that the merged library piece app/stream/parser/StreamAdapter keeps
 * (b6.g0_2(kind)).
 */
package b6;

public final class g0_2 {
    public final int kind;

    public g0_2(int kind) {
        this.kind = kind;
    }
}
