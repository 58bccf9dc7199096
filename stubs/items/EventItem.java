/*
 * Replacement for media3's MediaItem as the merged library piece app/dispatch2/TaskRunner passes it around
 * (items.EventItem).
 */
package items;

public class EventItem {
    public final String mediaId;

    public EventItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
