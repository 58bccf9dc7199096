/*
 * Replacement for Glide's ModelLoaderFactory, as the merged library piece app/stream/parser/StreamAdapter implements
 * it (b6.w_2): g builds the loader, n tears the factory down.
 */
package b6;

public interface w_2 {
    v_2 g(c0_2 factory);

    void n();
}
