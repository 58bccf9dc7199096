/*
 * Replacement for Guava's SplittingIterator, as the merged library piece app/stream/parser/StreamAdapter builds it
 * (e8.z_2(strategy, splitter, sequence, kind)): the parts of the sequence between separators.
 */
package e8;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class z_2 implements Iterator<String> {
    private final String text;
    private final String separator;
    private int offset;

    public z_2(b0_2 strategy, c0_2 splitter, CharSequence sequence, int kind) {
        this.text = sequence.toString();
        this.separator = splitter.separator;
    }

    @Override
    public boolean hasNext() {
        return offset <= text.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = separator.isEmpty() ? -1 : text.indexOf(separator, offset);
        if (end == -1) {
            end = text.length();
        }
        String part = text.substring(offset, end);
        offset = end + Math.max(1, separator.length());
        return part;
    }
}
