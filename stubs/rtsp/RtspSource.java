/*
 * Replacement for media3-rtsp's RtspMediaSource timeline state, as the merged library piece
 * app/media/core/MultiRoleWrapper updates it (rtsp.RtspSource).
 */
package rtsp;

public class RtspSource {
    public long durationUs;
    public boolean isSeekable;
    public boolean isLive;
    public boolean isPlaceholder = true;
    public int refreshes;

    public void refreshSourceInfo() {
        refreshes++;
    }
}
