/*
 * Replacement for media3's event dispatch lambda (audio session id), as the merged library piece
 * app/stream/parser/StreamAdapter posts it (d2.l0(value, kind, dispatcher)).
 */
package d2;

public final class l0 implements Runnable {
    private final int value;
    private final f2.q_2 dispatcher;

    public l0(int value, int kind, f2.q_2 dispatcher) {
        this.value = value;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.listener.onAudioEvent("audioSessionId", value);
    }
}
