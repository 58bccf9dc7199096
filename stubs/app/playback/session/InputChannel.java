/*
 * Replacement for media3-session's controller callback channel, which the merged library piece
 * app/dispatch2/TaskRunner hands to a list bridge (app.playback.session.InputChannel): what it is sent.
 */
package app.playback.session;

import java.util.ArrayList;
import java.util.List;

public final class InputChannel {
    public final List<Object> sent = new ArrayList<>();
}
