/*
 * Replacement for media3's LoudnessCodecController, as the merged library piece shape/corner/PlaybackSupport passes it
 * to a codec adapter (client.ApiClient): the codecs whose loudness it manages.
 */
package client;

import android.media.MediaCodec;

import java.util.HashSet;
import java.util.Set;

public final class ApiClient {
    public final Set<MediaCodec> codecs = new HashSet<>();

    public void addMediaCodec(MediaCodec codec) {
        codecs.add(codec);
    }

    public void removeMediaCodec(MediaCodec codec) {
        codecs.remove(codec);
    }
}
