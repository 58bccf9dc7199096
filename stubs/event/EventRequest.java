/*
 * Replacement for the datatransport runtime's TransportContext, as the merged library piece app/dispatch2/TaskRunner
 * reads it (event.EventRequest): the name of the backend an event goes to.
 */
package event;

public final class EventRequest {
    public final String backendName;

    public EventRequest(String backendName) {
        this.backendName = backendName;
    }
}
