/*
 * Replacement for media3's ExtractorInput, as the merged library piece app/callbacks/CallbackDispatcher reads with it
 * (extractor.ExtractorInput): bytes read or skipped from a stream, an EOFException at its end.
 */
package extractor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ExtractorInput {
    private final InputStream input;
    public long position;

    public ExtractorInput(InputStream input) {
        this.input = input;
    }

    public void readFully(byte[] target, int offset, int length) {
        try {
            int done = 0;
            while (done < length) {
                int read = input.read(target, offset + done, length - done);
                if (read == -1) {
                    throw new EOFException();
                }
                done += read;
            }
            position += length;
        } catch (IOException e) {
            throw sneaky(e);
        }
    }

    public void skipFully(int length) {
        readFully(new byte[length], 0, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable error) throws T {
        throw (T) error;
    }
}
