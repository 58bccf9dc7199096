/*
 * Replacement for media3's MediaSourceEventListener.EventDispatcher listener pair, as the merged library piece
 * app/dispatch2/TaskRunner reads it (app.media.core.CallbackPair): the window index and item events are sent with.
 */
package app.media.core;

public final class CallbackPair {
    public final int index;
    public final items.EventItem item;

    public CallbackPair(int index, items.EventItem item) {
        this.index = index;
        this.item = item;
    }
}
