/*
 * Replacement for okio's ByteString (an immutable byte sequence), which the merged library piece app/util/AppUtils
 * names buffer.DeleteCallback.
 */
package buffer;

public final class DeleteCallback {
    private final byte[] bytes;

    public DeleteCallback(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
