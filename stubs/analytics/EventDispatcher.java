/*
 * Replacement for media3's DefaultAnalyticsCollector, as the merged library piece app/dispatch/DispatchRunnable sends
 * events through it (analytics.EventDispatcher): the time of an event, the event sent to the listeners, and the
 * listeners.
 */
package analytics;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    public final Listeners listeners = new Listeners();

    public long createEventTime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTime, int eventFlag, EventArgs args) {
        for (Listener listener : listeners.entries) {
            listener.onEvent(eventTime, eventFlag, args);
        }
    }

    public interface Listener {
        void onEvent(long eventTime, int eventFlag, EventArgs args);
    }

    public static final class Listeners {
        public final CopyOnWriteArrayList<Listener> entries = new CopyOnWriteArrayList<>();
        public boolean released;

        public void release() {
            entries.clear();
            released = true;
        }
    }
}
