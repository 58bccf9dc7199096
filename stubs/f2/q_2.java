/*
 * Replacement for media3's AudioRendererEventListener.EventDispatcher, as the merged library piece
 * app/stream/parser/StreamAdapter posts to it (f2.q_2): a its handler, and the listener told of events.
 */
package f2;

import android.os.Handler;

public final class q_2 {
    public final Handler a;
    public final Listener listener;

    public q_2(Handler handler, Listener listener) {
        this.a = handler;
        this.listener = listener;
    }

    public interface Listener {
        void onAudioEvent(String event, Object value);
    }
}
