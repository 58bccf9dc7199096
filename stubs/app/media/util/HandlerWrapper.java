/*
 * Replacement for media3's SystemHandlerWrapper (its message pool is private), which the merged library piece
 * app/callbacks/RadioFocusListener names app.media.util.HandlerWrapper: a handler, and the messages sent to it.
 */
package app.media.util;

import android.os.Handler;

public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public static HandlerMessage obtainSystemMessage() {
        return new HandlerMessage();
    }
}
