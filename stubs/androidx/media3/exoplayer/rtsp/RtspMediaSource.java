/*
 * Stand-in for media3's RtspMediaSource: media3-exoplayer-rtsp is served at no version. An RTSP client (session
 * control, SDP, RTP depacketizing) would outgrow its two callers, so this source answers every rtsp:// address with a
 * load error, which reaches the player's listener as a playback error, like any stream that cannot be opened.
 */
package androidx.media3.exoplayer.rtsp;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import java.io.IOException;

public final class RtspMediaSource {

    private RtspMediaSource() {
    }

    /** Creates the source of an RTSP media item. */
    public static final class Factory {

        public MediaSource createMediaSource(MediaItem mediaItem) {
            // No retries: the first refused open ends the load.
            return new ProgressiveMediaSource.Factory(UnavailableDataSource::new)
                    .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(0))
                    .createMediaSource(mediaItem);
        }
    }

    /** Refuses to open, since no RTSP session can be set up here. */
    private static final class UnavailableDataSource implements DataSource {

        @Override
        public void addTransferListener(TransferListener transferListener) {
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            throw new IOException("RTSP playback is not available: " + dataSpec.uri);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            return C.RESULT_END_OF_INPUT;
        }

        @Override
        public Uri getUri() {
            return null;
        }

        @Override
        public void close() {
        }
    }
}
