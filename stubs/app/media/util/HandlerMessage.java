/*
 * Replacement for media3's private SystemHandlerWrapper.SystemMessage, which the merged library piece
 * app/callbacks/RadioFocusListener names app.media.util.HandlerMessage: a message to send to its handler.
 */
package app.media.util;

import android.os.Message;

public final class HandlerMessage {
    public Message message;

    public void sendToTarget() {
        message.sendToTarget();
        message = null;
    }
}
