/*
 * Replacement for okio's Buffer, which the merged library piece app/util/AppUtils names buffer.DataBuffer: a byte
 * queue, handing on to okio.Buffer.
 */
package buffer;

import java.io.EOFException;

import okio.Buffer;

public final class DataBuffer {
    public final Buffer delegate = new Buffer();

    public long size() {
        return delegate.size();
    }

    public byte getByte(long position) {
        return delegate.getByte(position);
    }

    public int readCodePoint() throws EOFException {
        return delegate.readUtf8CodePoint();
    }
}
