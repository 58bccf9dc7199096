/*
 * Replacement for media3's Loader constants, which the merged library piece app/callbacks/DispatchHolder returns
 * (loading.Loader.NO_RETRY).
 */
package loading;

public final class Loader {
    public static final retry.RetryAction NO_RETRY = new retry.RetryAction(false);
}
