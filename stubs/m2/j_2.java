/*
 * Replacement for media3's MediaCodecAdapter.Factory, as the merged library piece app/stream/parser/StreamAdapter
 * implements it (m2.j_2): A makes the adapter of a configuration.
 */
package m2;

import java.io.IOException;

public interface j_2 {
    k A(e2.f_2 configuration) throws IOException;
}
