/*
 * Replacement for media3's frame-rendered relay, as the merged library piece app/media/core/MultiRoleWrapper sets it
 * on a codec (codec.FrameRenderedRelay(adapter, listener, kind)).
 */
package codec;

import android.media.MediaCodec;

public final class FrameRenderedRelay implements MediaCodec.OnFrameRenderedListener {
    private final Object adapter;
    private final video.FrameListener listener;

    public FrameRenderedRelay(Object adapter, video.FrameListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
