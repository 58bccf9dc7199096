/*
 * Replacement for the media3 listener that the merged library piece app/dispatch2/TaskRunner tells of loads and
 * updates (tracking.EventDispatcher): its queue tracker and player, and the results and errors of loads.
 */
package tracking;

import items.EventItem;
import lifecycle.Lifecycle;
import load.LoadResult;

public class EventDispatcher implements media.MediaEventListener {
    public final QueueTracker queueTracker = new QueueTracker();
    public final Lifecycle lifecycle;
    public final java.util.List<Object[]> events = new java.util.ArrayList<>();

    public EventDispatcher(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onResult(Integer index, EventItem item, LoadResult result) {
        events.add(new Object[]{index, item, result});
    }

    @Override
    public void onError(Integer index, EventItem item, Exception error) {
        events.add(new Object[]{index, item, error});
    }
}
