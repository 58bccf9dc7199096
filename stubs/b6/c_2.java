/*
 * Replacement for a Glide model loader built from resource loader state, as the merged library piece
 * app/stream/parser/StreamAdapter builds it (b6.c_2(state, kind)): handles resource ids.
 */
package b6;

public final class c_2 implements v_2 {
    public final g0_2 state;

    public c_2(g0_2 state, int kind) {
        this.state = state;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Integer;
    }
}
