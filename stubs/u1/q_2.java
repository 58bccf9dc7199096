/*
 * Replacement for media3's Format as the merged library piece app/stream/parser/StreamAdapter reads it (u1.q_2): n its
 * sample MIME type.
 */
package u1;

public final class q_2 {
    public final String n;

    public q_2(String sampleMimeType) {
        this.n = sampleMimeType;
    }
}
