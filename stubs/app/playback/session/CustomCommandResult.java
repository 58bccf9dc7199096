/*
 * Replacement for media3-session's SessionResult, as the merged library piece app/dispatch2/TaskRunner sets it as a
 * result (app.playback.session.CustomCommandResult): a result code.
 */
package app.playback.session;

public final class CustomCommandResult {
    public final int resultCode;

    public CustomCommandResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
