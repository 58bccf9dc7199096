/*
 * Replacement for media3's PlaybackParameters in the form the merged library piece
 * app/callbacks/DownloadProgressListener reads (app.media.common.PlaybackParameters): the speed, and the microseconds
 * of media per millisecond at that speed.
 */
package app.media.common;

public final class PlaybackParameters {
    public final float speed;
    public final long scaledUsPerMs;

    public PlaybackParameters(float speed) {
        this.speed = speed;
        this.scaledUsPerMs = Math.round(speed * 1000f);
    }
}
