/*
 * Replacement for media3-session's legacy controller queue state, as the merged library piece app/dispatch2/TaskRunner
 * updates it (tracking.QueueTracker): the queue, the playing, reading and current items, and the playback state.
 */
package tracking;

import collect.EventUtils;
import items.EventItem;
import lifecycle.Lifecycle;
import lifecycle.TaskFuture;

public final class QueueTracker {
    public Object queue;
    public Object playingItem;
    public Object readingItem;
    public Object currentItem;
    public Object future;
    public int state;

    /** The current item: the playing item when the queue holds it, else the first of the queue, or null. */
    public static EventItem findCurrent(Lifecycle lifecycle, EventUtils queue, EventItem playing, TaskFuture future) {
        if (playing != null && queue.contains(playing)) {
            return playing;
        }
        return queue.isEmpty() ? null : (EventItem) queue.get(0);
    }

    public void update(int state) {
        this.state = state;
    }
}
