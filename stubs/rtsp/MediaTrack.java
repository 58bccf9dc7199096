/*
 * Replacement for media3-rtsp's RtspMediaTrack, as the merged library piece app/media/core/MultiRoleWrapper builds it
 * (rtsp.MediaTrack(session, description, uri)).
 */
package rtsp;

import android.net.Uri;

public final class MediaTrack {
    public final SessionInfo session;
    public final TrackDescription description;
    public final Uri uri;

    public MediaTrack(SessionInfo session, TrackDescription description, Uri uri) {
        this.session = session;
        this.description = description;
        this.uri = uri;
    }
}
