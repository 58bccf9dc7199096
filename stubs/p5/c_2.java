/*
 * Replacement for androidx.webkit's WebMessageCompat, as the merged library piece app/stream/parser/StreamAdapter
 * builds it (p5.c_2): a string or array-buffer message.
 */
package p5;

public final class c_2 {
    public final String data;
    public final byte[] arrayBuffer;

    public c_2(String data) {
        this.data = data;
        this.arrayBuffer = null;
    }

    public c_2(byte[] arrayBuffer) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
    }
}
