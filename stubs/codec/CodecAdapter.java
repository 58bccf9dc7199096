/*
 * Replacement for media3's MediaCodecAdapter, as the merged library pieces shape/corner/PlaybackSupport (which returns
 * it) and app/media/core/MultiRoleWrapper (which implements it) use it (codec.CodecAdapter): a codec's buffers, output
 * and parameters.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface CodecAdapter {
    void subscribeToParameters(ArrayList<?> names);

    void unsubscribeFromParameters(ArrayList<?> names);

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void queueInput(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInput(int index, decoder.CryptoHolder info, long presentationTimeUs, int flags);

    void releaseOutput(int index);

    void releaseOutputAt(int index, long renderTimeStampNs);

    void setFrameListener(video.FrameListener listener, Handler handler);

    int dequeueInputIndex();

    int dequeueOutput(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    void setParameters(Bundle params);

    void setSurface(Surface surface);

    void setScalingMode(int mode);

    void detachSurface();

    void flush();

    void release();
}
