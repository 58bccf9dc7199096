/*
 * Replacement for media3's asynchronous adapter thread supplier, as the merged library piece
 * app/stream/parser/StreamAdapter builds it (m2.b_2(trackType, kind)): the name of the callback (kind 0) or queueing
 * (kind 1) thread.
 */
package m2;

public final class b_2 {
    public final String threadName;

    public b_2(int trackType, int kind) {
        this.threadName = (kind == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:") + x1.h0_2.H(trackType);
    }
}
