/*
 * Replacement for media3's EventMessage, as the merged library piece app/media/core/MultiRoleWrapper encodes it
 * (metadata.EventPayload).
 */
package metadata;

public final class EventPayload {
    public final String schemeIdUri;
    public final String value;
    public final long durationMs;
    public final long id;
    public final byte[] messageData;

    public EventPayload(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }
}
