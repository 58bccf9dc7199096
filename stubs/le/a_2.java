/*
 * Replacement for androidx.webkit's WebMessagePortImpl, as the merged library piece app/stream/parser/StreamAdapter
 * wraps a port with it (le.a_2(marker, kind)): t the boundary port.
 */
package le;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class a_2 {
    public WebMessagePortBoundaryInterface t;

    public a_2(char marker, int kind) {
    }
}
