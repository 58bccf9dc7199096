/*
 * Replacement for Guava's Splitter, as the merged library piece app/stream/parser/StreamAdapter splits with it
 * (e8.c0_2): the separator.
 */
package e8;

public final class c0_2 {
    public final String separator;

    public c0_2(String separator) {
        this.separator = separator;
    }
}
