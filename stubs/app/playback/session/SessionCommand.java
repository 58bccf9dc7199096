/*
 * Replacement for media3-session's SessionCommand, as the merged library piece app/dispatch3/MultiTypeHolder reads it
 * (app.playback.session.SessionCommand): a command code, or a custom action.
 */
package app.playback.session;

public final class SessionCommand {
    public final int commandCode;
    public final String customAction;

    public SessionCommand(int commandCode, String customAction) {
        this.commandCode = commandCode;
        this.customAction = customAction;
    }
}
