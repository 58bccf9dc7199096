/*
 * Replacement for media3's MediaSourceEventListener as the merged library piece app/dispatch2/TaskRunner tells it
 * (media.MediaEventListener): the result or the error of a load, with the window index and item.
 */
package media;

import items.EventItem;
import load.LoadResult;

public interface MediaEventListener {
    void onResult(Integer index, EventItem item, LoadResult result);

    void onError(Integer index, EventItem item, Exception error);
}
