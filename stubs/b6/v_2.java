/*
 * Replacement for Glide's ModelLoader, as the merged library piece app/stream/parser/StreamAdapter builds it (b6.v_2):
 * whether it handles a model.
 */
package b6;

public interface v_2 {
    boolean handles(Object model);
}
