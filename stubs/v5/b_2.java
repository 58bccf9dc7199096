/*
 * Replacement for Glide's Encoder, as the merged library piece app/stream/parser/StreamAdapter implements it (v5.b_2):
 * u writes data to a file.
 */
package v5;

import java.io.File;

public interface b_2 {
    boolean u(Object data, File file, h_2 options);
}
