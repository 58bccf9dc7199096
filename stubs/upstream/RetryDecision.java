/*
 * Replacement for media3's Loader.DONT_RETRY, as the merged library piece shape/corner/PlaybackSupport returns it
 * (upstream.RetryDecision.DONT_RETRY).
 */
package upstream;

public final class RetryDecision {
    public static final error.LoadErrorAction DONT_RETRY = new error.LoadErrorAction(2, -9223372036854775807L);
}
