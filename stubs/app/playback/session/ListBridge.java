/*
 * Replacement for media3-session's list bridge (a list sent to a controller in parts), as the merged library piece
 * app/dispatch2/TaskRunner sends it (app.playback.session.ListBridge): its items.
 */
package app.playback.session;

import java.util.List;

public final class ListBridge {
    public final List<?> items;

    public ListBridge(List<?> items) {
        this.items = items;
    }
}
