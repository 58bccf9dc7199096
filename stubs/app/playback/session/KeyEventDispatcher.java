/*
 * Replacement for media3-session's MediaSessionLegacyStub media key handling, as the merged library piece
 * app/dispatch2/TaskRunner uses it (app.playback.session.KeyEventDispatcher): whether a controller's key is handled
 * here, handling it, the session, and the channel to controllers.
 */
package app.playback.session;

import android.view.KeyEvent;

public class KeyEventDispatcher {
    public final playback.SessionImpl session;
    public final InputChannel inputChannel = new InputChannel();
    private boolean released;

    public KeyEventDispatcher(playback.SessionImpl session) {
        this.session = session;
    }

    /** Keys from controllers without an address (the system's media button receiver) are handled directly. */
    public boolean shouldHandleDirectly(ControllerInfo controller) {
        return controller.address == null;
    }

    public boolean handleKeyEvent(KeyEvent keyEvent, boolean doubleTap, boolean fromBroadcast) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        session.playPause();
        return true;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
