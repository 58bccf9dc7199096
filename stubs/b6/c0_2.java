/*
 * Replacement for Glide's MultiModelLoaderFactory, as the merged library piece app/stream/parser/StreamAdapter
 * receives it (b6.c0_2).
 */
package b6;

public class c0_2 {
}
