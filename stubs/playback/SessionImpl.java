/*
 * Replacement for media3-session's MediaSessionImpl, as the merged library piece app/dispatch2/TaskRunner dispatches a
 * controller's task to it (playback.SessionImpl): tasks for a controller run on the session's player.
 */
package playback;

import controller.ControllerAddress;

public class SessionImpl {
    public final androidx.media3.common.Player player;

    public SessionImpl(androidx.media3.common.Player player) {
        this.player = player;
    }

    public void playPause() {
        if (player.getPlayWhenReady()) {
            player.pause();
        } else {
            player.play();
        }
    }

    /** Runs the task for the controller when the command is given; the result is not awaited. */
    public void dispatch(int command, Runnable task, ControllerAddress controller, boolean checkCommand) {
        if (!checkCommand || player.isCommandAvailable(command)) {
            task.run();
        }
    }
}
