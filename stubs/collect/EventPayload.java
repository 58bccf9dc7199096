/*
 * Replacement for media3-session's legacy queue update, as the merged library piece app/dispatch2/TaskRunner reads it
 * (collect.EventPayload): its media items.
 */
package collect;

public final class EventPayload {
    private final EventList events;

    public EventPayload(EventList events) {
        this.events = events;
    }

    public EventList getEvents() {
        return events;
    }
}
