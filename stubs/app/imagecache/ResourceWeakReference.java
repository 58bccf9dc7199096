/*
 * Replacement for Glide's ActiveResources.ResourceWeakReference, as the merged library piece
 * app/dispatch3/MultiTypeHolder keeps it (app.imagecache.ResourceWeakReference): its key, whether cacheable, and the
 * resource while held.
 */
package app.imagecache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference<EngineResource> {
    public final app.imagecache.key.Key key;
    public final boolean isCacheable;
    public Object resource;

    public ResourceWeakReference(app.imagecache.key.Key key, EngineResource referent, ReferenceQueue<? super EngineResource> queue) {
        super(referent, queue);
        this.key = key;
        this.isCacheable = referent.isMemoryCacheable;
        this.resource = referent.isMemoryCacheable ? referent.resource : null;
    }
}
