/*
 * Replacement for media3's Util.inflate over the byte reader that the merged library pieces name parsing.ParsableBytes
 * (merged library piece app/util/AppUtils).
 */
package parsing;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflateUtils {
    /** Inflates the unread bytes of input into output: false when they are not whole deflate data. */
    public static boolean inflate(ParsableBytes input, ParsableBytes output, Inflater inflater) {
        if (input.limit - input.position <= 0) {
            return false;
        }
        byte[] out = output.data.length == 0 ? new byte[input.limit - input.position] : output.data;
        inflater.setInput(input.data, input.position, input.limit - input.position);
        try {
            int size = 0;
            while (true) {
                size += inflater.inflate(out, size, out.length - size);
                if (inflater.finished()) {
                    output.reset(out, size);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (size == out.length) {
                    out = java.util.Arrays.copyOf(out, out.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
