/*
 * Replacement for media3's event dispatch lambda (skip-silence changed), as the merged library piece
 * app/stream/parser/StreamAdapter posts it (f2.p_2(dispatcher, enabled)).
 */
package f2;

public final class p_2 implements Runnable {
    private final q_2 dispatcher;
    private final boolean enabled;

    public p_2(q_2 dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        dispatcher.listener.onAudioEvent("skipSilenceEnabledChanged", enabled);
    }
}
