/*
 * Replacement for media3-rtsp's RtspClient state, as the merged library piece app/media/core/MultiRoleWrapper drives
 * it (rtsp.SessionClient): its URI, listener, state and seek.
 */
package rtsp;

import android.net.Uri;

public class SessionClient {
    public final Uri uri;
    public final SessionListener sessionListener;
    public int rtspState = -1;
    public boolean hasPendingPause;
    public boolean hasUpdatedTimelineAndTracks;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public long seekedToMs = -1;

    public SessionClient(Uri uri, Object target) {
        this.uri = uri;
        this.sessionListener = new SessionListener(target);
    }

    public void seekTo(long positionMs) {
        seekedToMs = positionMs;
    }

    /** Told of session errors; target is the period that owns the session. */
    public static final class SessionListener {
        public final Object target;
        public String lastError;

        SessionListener(Object target) {
            this.target = target;
        }

        public void reportError(String message, Throwable cause) {
            lastError = message;
        }
    }
}
