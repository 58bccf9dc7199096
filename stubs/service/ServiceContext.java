/*
 * Replacement for media3's audio sink listener context that the merged library piece app/dispatch2/TaskRunner posts
 * back to (service.ServiceContext).
 */
package service;

public final class ServiceContext {
    public volatile boolean released;
    public final java.util.List<Object[]> events = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Tells the listeners of an event (the event id, -1 for none, and the event). */
    public void notifyListeners(int eventId, analytics.EventTask event) {
        events.add(new Object[]{eventId, event});
    }
}
