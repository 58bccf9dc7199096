/*
 * Replacement for okio's Buffer, which the merged library pieces app/util/AppUtils and app/callbacks/DispatchHolder
 * name buffer.DataBuffer: a byte queue, handing on to okio.Buffer.
 */
package buffer;

import java.io.EOFException;

import okio.Buffer;

public final class DataBuffer {
    public final Buffer delegate = new Buffer();

    public long size() {
        return delegate.size();
    }

    /** The size as Kotlin callers read it (buffer.size). */
    public long getSize() {
        return delegate.size();
    }

    public byte getByte(long position) {
        return delegate.getByte(position);
    }

    public int readCodePoint() throws EOFException {
        return delegate.readUtf8CodePoint();
    }

    public void write(byte[] data, int offset, int length) {
        delegate.write(data, offset, length);
    }

    /** The bytes that can be written out now: all of them, as nothing is held back. */
    public long completeByteCount() {
        return delegate.size();
    }

    /** Moves up to byteCount bytes into sink: the count moved, or -1 when empty. */
    public long read(long byteCount, DataBuffer sink) {
        return delegate.read(sink.delegate, byteCount);
    }

    /** Takes up to count bytes from the front. */
    public byte[] take(long count) {
        try {
            return delegate.readByteArray(Math.min(count, delegate.size()));
        } catch (EOFException e) {
            throw new IllegalStateException(e);
        }
    }
}
