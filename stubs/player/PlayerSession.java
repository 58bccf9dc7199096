/*
 * Replacement for media3's ExoPlayerImpl analytics part, as the merged library piece app/dispatch/DispatchRunnable
 * reads it (player.PlayerSession): its analytics collector.
 */
package player;

public final class PlayerSession {
    public final analytics.EventDispatcher eventDispatcher;

    public PlayerSession(analytics.EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
