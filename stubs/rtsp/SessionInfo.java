/*
 * Replacement for media3-rtsp's RtspSessionTiming-independent session info (the session's base URI and attributes), as
 * the merged library piece app/media/core/MultiRoleWrapper passes it to tracks (rtsp.SessionInfo).
 */
package rtsp;

import java.util.Map;

public final class SessionInfo {
    public final Map<String, String> attributes;

    public SessionInfo(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
