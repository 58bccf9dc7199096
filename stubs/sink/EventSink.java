/*
 * Replacement for the datatransport runtime's TransportScheduleCallback, as the merged library piece
 * app/dispatch2/TaskRunner takes it (sink.EventSink): told when an event is scheduled.
 */
package sink;

public interface EventSink {
    void onSchedule(Exception error);
}
