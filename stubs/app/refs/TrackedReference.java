/*
 * Replacement for Glide's ActiveResources.ResourceWeakReference (a weak reference to an active resource, with its
 * key), as the merged library piece app/ui/callbacks/UiTaskRunnable takes it from its queue
 * (app.refs.TrackedReference).
 */
package app.refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class TrackedReference extends WeakReference<Object> {
    public final Object key;

    public TrackedReference(Object key, Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
        this.key = key;
    }
}
