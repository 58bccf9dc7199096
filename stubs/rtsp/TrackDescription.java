/*
 * Replacement for media3-rtsp's MediaDescription, as the merged library piece app/media/core/MultiRoleWrapper reads it
 * (rtsp.TrackDescription): its RTP map.
 */
package rtsp;

public final class TrackDescription {
    public final RtpMap rtpMap;

    public TrackDescription(String mediaEncoding, int payloadType, int clockRate) {
        this.rtpMap = new RtpMap(mediaEncoding, payloadType, clockRate);
    }

    public static final class RtpMap {
        public final String mediaEncoding;
        public final int payloadType;
        public final int clockRate;

        public RtpMap(String mediaEncoding, int payloadType, int clockRate) {
            this.mediaEncoding = mediaEncoding;
            this.payloadType = payloadType;
            this.clockRate = clockRate;
        }
    }
}
