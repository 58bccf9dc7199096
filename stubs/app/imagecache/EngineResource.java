/*
 * Replacement for Glide's EngineResource, as the merged library piece app/dispatch3/MultiTypeHolder wraps a resource
 * in it (app.imagecache.EngineResource).
 */
package app.imagecache;

public final class EngineResource {
    public final Object resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final app.imagecache.key.Key key;
    public final ResourceListener listener;

    public EngineResource(Object resource, boolean isMemoryCacheable, boolean isRecyclable, app.imagecache.key.Key key, ResourceListener listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }
}
