/*
 * Replacement for a library callback interface that the merged library piece app/callbacks/MultiRegistryHandler
 * implements as t9.a_2 (h is told of a value).
 */
package t9;

public interface a_2 {
    void h(b_2 value);
}
