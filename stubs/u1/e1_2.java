/*
 * Replacement for media3's TrackGroup, as the merged library piece app/stream/parser/StreamAdapter copies it
 * (u1.e1_2): formats of one track.
 */
package u1;

public final class e1_2 {
    public final androidx.media3.common.Format[] formats;

    public e1_2(androidx.media3.common.Format... formats) {
        this.formats = formats;
    }
}
