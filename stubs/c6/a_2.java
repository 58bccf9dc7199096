/*
 * Replacement for a Glide model loader over a URL cache, as the merged library piece app/stream/parser/StreamAdapter
 * builds it (c6.a_2(cache)): handles http and https URLs.
 */
package c6;

public final class a_2 implements b6.v_2 {
    public final ba.c_2 cache;

    public a_2(ba.c_2 cache) {
        this.cache = cache;
    }

    @Override
    public boolean handles(Object model) {
        String text = String.valueOf(model);
        return text.startsWith("http://") || text.startsWith("https://");
    }
}
