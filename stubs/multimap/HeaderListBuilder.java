/*
 * Replacement for the header list builder of media3's RtspHeaders.Builder (a Guava ImmutableListMultimap.Builder),
 * which the merged library piece app/wrapper/MultiTypeWrapper fills as multimap.HeaderListBuilder(expectedSize,
 * sorted): names with their values, in order, handing on to Guava.
 */
package multimap;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

public final class HeaderListBuilder {
    public final ListMultimap<String, String> headers;

    public HeaderListBuilder(int expectedSize, boolean sorted) {
        headers = ArrayListMultimap.create(expectedSize, 1);
    }

    public HeaderListBuilder put(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
