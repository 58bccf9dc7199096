/*
 * Replacement for the datatransport runtime's EventInternal, as the merged library piece app/dispatch2/TaskRunner
 * passes it on (event.EventContext): an event and its metadata.
 */
package event;

import java.util.HashMap;
import java.util.Map;

public final class EventContext {
    public final Object payload;
    public final Map<String, String> metadata = new HashMap<>();

    public EventContext(Object payload) {
        this.payload = payload;
    }
}
