/*
 * Replacement for gRPC's Metadata (the headers of a call), as the merged library pieces net/obrelia name it nf.x0_2: d
 * merges another set of headers into this one.
 */
package nf;

import java.util.ArrayList;
import java.util.List;

public final class x0_2 {
    public final List<String> namesAndValues = new ArrayList<>();

    public void put(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value);
    }

    public void d(x0_2 other) {
        namesAndValues.addAll(other.namesAndValues);
    }
}
