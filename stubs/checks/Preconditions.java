/*
 * Replacement for a throw helper that the app's shrinker outlined (emoji2's and Kotlin's argument checks), which the
 * merged library piece com/bumptech/glide/d_2 calls as checks.Preconditions.fail(message).
 */
package checks;

public final class Preconditions {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
