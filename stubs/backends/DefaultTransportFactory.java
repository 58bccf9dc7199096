/*
 * Replacement for the datatransport CCT backend as the merged library piece app/dispatch2/TaskRunner schedules with it
 * (backends.DefaultTransportFactory): decorate adds the backend's metadata to an event.
 */
package backends;

import event.EventContext;

public final class DefaultTransportFactory implements transport.backend.TransportFactory {
    private final String name;

    public DefaultTransportFactory(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public EventContext decorate(EventContext event) {
        event.metadata.put("backend", name);
        return event;
    }
}
