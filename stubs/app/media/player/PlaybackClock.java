/*
 * Replacement for media3's MediaClock (a playback position clock with a speed), which the merged library piece
 * app/callbacks/DownloadProgressListener implements as app.media.player.PlaybackClock.
 */
package app.media.player;

import app.media.common.PlaybackParameters;

public interface PlaybackClock {
    long getPositionUs();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    boolean hasSkippedSilenceSinceLastCall();
}
