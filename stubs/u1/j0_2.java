/*
 * Replacement for media3's Metadata, as the merged library piece app/stream/parser/StreamAdapter returns it (u1.j0_2):
 * its entries.
 */
package u1;

import java.util.List;

public final class j0_2 {
    public final List<?> entries;

    public j0_2(List<?> entries) {
        this.entries = entries;
    }
}
