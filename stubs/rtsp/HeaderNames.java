/*
 * Replacement for media3's RtspHeaders.convertToStandardHeaderName (private), which the merged library piece
 * app/wrapper/MultiTypeWrapper calls as rtsp.HeaderNames.toStandardName: an RTSP header name in its standard case.
 */
package rtsp;

public final class HeaderNames {
    private static final String[] STANDARD = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control",
            "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require", "Public", "Range",
            "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent",
            "Via", "WWW-Authenticate"};

    public static String toStandardName(String name) {
        for (String standard : STANDARD) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        return name;
    }
}
