/*
 * Replacement for media3's ParsableByteArray in its shrunk form, as the merged library piece
 * app/stream/parser/StreamAdapter reads with it (x1.v_2): a the data, b the position, c the limit; N sets the
 * position, M the limit, a() the bytes left, D reads 24 bits, i 32, z a synchsafe int, O skips, c(n) makes room for n
 * bytes.
 */
package x1;

public final class v_2 {
    public byte[] a;
    public int b;
    public int c;

    public v_2(int limit) {
        this.a = new byte[limit];
        this.c = limit;
    }

    public void N(int position) {
        this.b = position;
    }

    public void M(int limit) {
        this.c = limit;
    }

    public int a() {
        return c - b;
    }

    public void O(int count) {
        b += count;
    }

    public void c(int capacity) {
        if (a.length < capacity) {
            a = java.util.Arrays.copyOf(a, capacity);
        }
    }

    public int D() {
        int value = ((a[b] & 0xff) << 16) | ((a[b + 1] & 0xff) << 8) | (a[b + 2] & 0xff);
        b += 3;
        return value;
    }

    public int i() {
        int value = ((a[b] & 0xff) << 24) | ((a[b + 1] & 0xff) << 16) | ((a[b + 2] & 0xff) << 8) | (a[b + 3] & 0xff);
        b += 4;
        return value;
    }

    public int z() {
        int value = ((a[b] & 0x7f) << 21) | ((a[b + 1] & 0x7f) << 14) | ((a[b + 2] & 0x7f) << 7) | (a[b + 3] & 0x7f);
        b += 4;
        return value;
    }
}
