/*
 * Replacement for media3-hls' HlsMediaPeriod state, as the merged library piece app/stream/parser/StreamAdapter builds
 * its track groups (j2.k): J the wrappers still preparing, L the sample stream wrappers, K the track groups, I the
 * callback.
 */
package j2;

public class k {
    public int J;
    public q_2[] L = new q_2[0];
    public t2.o1_2 K;
    public Callback I;

    public interface Callback {
        void D(k period);

        void r(k period);
    }
}
