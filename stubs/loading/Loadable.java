/*
 * Replacement for media3's Loader.Loadable, as the merged library piece app/callbacks/DispatchHolder is told of it
 * (loading.Loadable).
 */
package loading;

public interface Loadable {
    void load() throws java.io.IOException;
}
