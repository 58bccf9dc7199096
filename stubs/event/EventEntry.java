/*
 * Replacement for a telemetry event that the merged library piece app/media/core/MultiRoleWrapper is asked about
 * (event.EventEntry).
 */
package event;

public final class EventEntry {
    public final String name;

    public EventEntry(String name) {
        this.name = name;
    }
}
