/*
 * Replacement for Glide's ActiveResources (weakly held active resources, and the queue their cleared references arrive
 * on), as the merged library piece app/ui/callbacks/UiTaskRunnable drains it (app.cache.ReferenceTracker): tertiary is
 * the queue; onRequestFinished forgets a cleared reference.
 */
package app.cache;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

import app.refs.TrackedReference;

public final class ReferenceTracker {
    public final Object tertiary = new ReferenceQueue<Object>();
    public final Map<Object, TrackedReference> active = new HashMap<>();

    public synchronized void activate(Object key, Object resource) {
        active.put(key, new TrackedReference(key, resource, (ReferenceQueue<Object>) tertiary));
    }

    public synchronized void onRequestFinished(TrackedReference reference) {
        if (active.get(reference.key) == reference) {
            active.remove(reference.key);
        }
    }
}
