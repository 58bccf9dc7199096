/*
 * Replacement for media3's in-memory MediaDataSource, as the merged library piece shape/corner/PlaybackSupport gives
 * it to a retriever or extractor (video.ByteBufferDataSource(buffer)).
 */
package video;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer.duplicate();
    }

    @Override
    public int readAt(long position, byte[] target, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        int count = (int) Math.min(size, buffer.limit() - position);
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        view.get(target, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
