/*
 * Replacement for Guava's Splitter.Strategy, as the merged library piece app/stream/parser/StreamAdapter implements it
 * (e8.b0_2): h gives the iterator of the parts.
 */
package e8;

import java.util.Iterator;

public interface b0_2 {
    Iterator h(c0_2 splitter, CharSequence sequence);
}
