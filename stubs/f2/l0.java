/*
 * Replacement for Glide's ArrayPool, as the merged library piece app/stream/parser/StreamAdapter takes buffers from it
 * (f2.l0): h gives an array of at least a size, m puts it back.
 */
package f2;

import java.util.ArrayDeque;

public final class l0 {
    private final ArrayDeque<byte[]> bytes = new ArrayDeque<>();

    public synchronized Object h(Class type, int size) {
        byte[] pooled = bytes.peek();
        if (type == byte[].class && pooled != null && pooled.length >= size) {
            return bytes.poll();
        }
        return java.lang.reflect.Array.newInstance(type.getComponentType(), size);
    }

    public synchronized void m(Object array) {
        if (array instanceof byte[]) {
            bytes.push((byte[]) array);
        }
    }
}
