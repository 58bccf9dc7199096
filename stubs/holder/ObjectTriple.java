/*
 * Replacement for media3's CacheBitmapLoader request holder and its loudness codec holder, merged by the app's
 * shrinker as holder.ObjectTriple (merged library piece app/media/core/MultiRoleWrapper): first, second, third; a
 * request of metadata keeps its artwork data and URI.
 */
package holder;

import android.media.MediaCodec;

public final class ObjectTriple {
    public Object first;
    public Object second;
    public Object third;

    public ObjectTriple(Object key, Object value) {
        if (key instanceof common.MediaInfo) {
            first = ((common.MediaInfo) key).artworkData;
            second = ((common.MediaInfo) key).artworkUri;
        } else {
            first = key;
        }
        third = value;
    }

    /** The codecs of a loudness controller (first) and the controller (third). */
    public ObjectTriple(java.util.HashSet<MediaCodec> codecs, Object controller) {
        first = codecs;
        third = controller;
    }

    public void unregisterCodec(MediaCodec codec) {
        if (first instanceof java.util.Set && ((java.util.Set) first).remove(codec) && third instanceof android.media.LoudnessCodecController) {
            ((android.media.LoudnessCodecController) third).removeMediaCodec(codec);
        }
    }
}
