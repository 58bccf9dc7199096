/*
 * Replacement for media3's event dispatch lambdas (position advancing, track initialised or released, underrun, sink
 * error), as the merged library piece app/stream/parser/StreamAdapter posts them (f2.o_2).
 */
package f2;

public final class o_2 implements Runnable {
    private final q_2 dispatcher;
    private final String event;
    private final Object value;

    public o_2(q_2 dispatcher, long positionUs) {
        this(dispatcher, "positionAdvancing", positionUs);
    }

    /** kind 3: track released, 4: track initialised */
    public o_2(q_2 dispatcher, p0_2 config, int kind) {
        this(dispatcher, kind == 4 ? "audioTrackInitialized" : "audioTrackReleased", config);
    }

    public o_2(q_2 dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this(dispatcher, "underrun", new long[]{bufferSize, bufferSizeMs, elapsedSinceLastFeedMs});
    }

    public o_2(q_2 dispatcher, Exception error, int kind) {
        this(dispatcher, "audioSinkError", error);
    }

    private o_2(q_2 dispatcher, String event, Object value) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.value = value;
    }

    @Override
    public void run() {
        dispatcher.listener.onAudioEvent(event, value);
    }
}
