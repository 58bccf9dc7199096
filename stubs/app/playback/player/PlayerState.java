/*
 * Replacement for media3-session's PlayerInfo state holder, as the merged library piece app/dispatch3/MultiTypeHolder
 * names it (app.playback.player.PlayerState).
 */
package app.playback.player;

public final class PlayerState {
}
