/*
 * Replacement for Glide's EngineResource.ResourceListener, as the merged library piece app/dispatch3/MultiTypeHolder
 * tells it (app.imagecache.ResourceListener).
 */
package app.imagecache;

public interface ResourceListener {
    void onResourceReleased(app.imagecache.key.Key key, EngineResource resource);
}
