/*
 * Replacement for the image loading state that the merged library piece app/callbacks/DispatchHolder resets once a
 * request is done (loaders.LoadState.reset): whether an image request is in progress.
 */
package loaders;

public final class LoadState {
    public static volatile boolean loading;

    public static void reset() {
        loading = false;
    }
}
