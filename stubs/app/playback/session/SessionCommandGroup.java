/*
 * Replacement for media3-session's SessionCommands, as the merged library piece app/dispatch3/MultiTypeHolder reads it
 * (app.playback.session.SessionCommandGroup): its commands.
 */
package app.playback.session;

import java.util.HashSet;
import java.util.Set;

public final class SessionCommandGroup {
    public final Set<Object> commands = new HashSet<>();
}
