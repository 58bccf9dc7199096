/*
 * Replacement for media3-hls' HlsSampleStreamWrapper, as the merged library piece app/stream/parser/StreamAdapter
 * reads it (j2.q_2): a() checks it is prepared, a0 its track groups.
 */
package j2;

public class q_2 {
    public t2.o1_2 a0;
    public boolean prepared;

    public void a() {
        if (!prepared || a0 == null) {
            throw new IllegalStateException();
        }
    }
}
