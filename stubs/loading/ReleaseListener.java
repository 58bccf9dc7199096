/*
 * Replacement for media3's Loader.ReleaseCallback, which the merged library piece app/callbacks/DispatchHolder
 * declares it is (loading.ReleaseListener); it has no member called.
 */
package loading;

public interface ReleaseListener {
}
