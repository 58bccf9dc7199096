/*
 * Replacement for media3-session's task that tells a controller its available player commands, as the merged library
 * piece app/dispatch3/MultiTypeHolder queues it (app.playback.session.PlayerCommandsChange).
 */
package app.playback.session;

import app.playback.player.PlayerCommands;

public final class PlayerCommandsChange implements SessionTask {
    public final Object manager;
    public final ControllerInfo controller;
    public final PlayerCommands commands;

    public PlayerCommandsChange(Object manager, ControllerInfo controller, PlayerCommands commands) {
        this.manager = manager;
        this.controller = controller;
        this.commands = commands;
    }

    @Override
    public void run(Object controllerCallback, int seq) {
        if (controllerCallback instanceof Listener) {
            ((Listener) controllerCallback).onAvailableCommandsChanged(seq, commands);
        }
    }

    public interface Listener {
        void onAvailableCommandsChanged(int seq, PlayerCommands commands);
    }
}
