/*
 * Replacement for a throw helper that the app's shrinker outlined from androidx.core's AutoScrollHelper, which the
 * merged library piece app/ui/callbacks/UiTaskRunnable calls as app.ads.AdCallback.reportError(message).
 */
package app.ads;

public final class AdCallback {
    public static void reportError(String message) {
        throw new RuntimeException(message);
    }
}
