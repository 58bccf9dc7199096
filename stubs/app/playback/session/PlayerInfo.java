/*
 * Replacement for media3-session's PlayerInfo, as the merged library piece app/dispatch3/MultiTypeHolder names it
 * (app.playback.session.PlayerInfo).
 */
package app.playback.session;

public final class PlayerInfo {
}
