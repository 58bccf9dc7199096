/*
 * Replacement for media3's PlayerId, as the merged library piece shape/corner/PlaybackSupport receives it
 * (config.PlayerToken).
 */
package config;

public final class PlayerToken {
    public final String name;

    public PlayerToken(String name) {
        this.name = name;
    }
}
