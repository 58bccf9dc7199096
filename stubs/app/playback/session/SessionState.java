/*
 * Replacement for media3-session's ConnectedControllersManager.ConnectedControllerRecord, as the merged library piece
 * app/dispatch3/MultiTypeHolder keeps it per controller (app.playback.session.SessionState): key, sequencer, command
 * sets, queued callbacks and whether they run.
 */
package app.playback.session;

import java.util.ArrayDeque;

import app.futures.FutureSequencer;
import app.playback.player.PlayerCommands;

public final class SessionState {
    public final Object key;
    public final FutureSequencer sequencer;
    public SessionCommandGroup commands;
    public PlayerCommands playerCommands;
    public PlayerCommands pendingPlayerCommands = PlayerCommands.EMPTY;
    public final ArrayDeque<Object> callbacks = new ArrayDeque<>();
    public boolean active;

    public SessionState(Object key, FutureSequencer sequencer, SessionCommandGroup commands, PlayerCommands playerCommands) {
        this.key = key;
        this.sequencer = sequencer;
        this.commands = commands;
        this.playerCommands = playerCommands;
    }
}
