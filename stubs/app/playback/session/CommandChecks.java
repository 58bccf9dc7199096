/*
 * Replacement for media3-session's check of custom actions always allowed (the legacy media-button and notification
 * actions), which the merged library piece app/dispatch3/MultiTypeHolder calls as
 * app.playback.session.CommandChecks.isAllowed(action).
 */
package app.playback.session;

public final class CommandChecks {
    public static boolean isAllowed(String customAction) {
        return "androidx.media3.session.SESSION_EXTRAS_KEY_NOTIFICATION".equals(customAction);
    }
}
