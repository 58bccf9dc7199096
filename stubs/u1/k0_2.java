/*
 * Replacement for media3's MimeTypes.getTrackType, which the merged library piece app/stream/parser/StreamAdapter
 * calls as u1.k0_2.i(mimeType), handing on to media3.
 */
package u1;

public final class k0_2 {
    public static int i(String mimeType) {
        return androidx.media3.common.MimeTypes.getTrackType(mimeType);
    }
}
