/*
 * Replacement for media3's SynchronousMediaCodecAdapter, as the merged library piece shape/corner/PlaybackSupport
 * builds it (drm.SyncCodecAdapter(codec, loudness)): drives the codec synchronously, registered with the loudness
 * controller while it lives.
 */
package drm;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Passes each call straight to the wrapped MediaCodec; a loudness controller, when given, gets the
 * codec at construction and loses it in release, just before the codec is released.
 */
public final class SyncCodecAdapter implements codec.CodecAdapter {
    public final MediaCodec codec;
    private final client.ApiClient loudnessController;

    public SyncCodecAdapter(MediaCodec codec, client.ApiClient loudnessController) {
        this.codec = codec;
        this.loudnessController = loudnessController;
        if (loudnessController != null) {
            loudnessController.addMediaCodec(codec);
        }
    }

    @Override
    public void subscribeToParameters(ArrayList<?> names) {
        codec.subscribeToVendorParameters((ArrayList<String>) names);
    }

    @Override
    public void unsubscribeFromParameters(ArrayList<?> names) {
        codec.unsubscribeFromVendorParameters((ArrayList<String>) names);
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return codec.getInputBuffer(index);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }

    @Override
    public void queueInput(int index, int size, long presentationTimeUs, int flags) {
        codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInput(int index, decoder.CryptoHolder info, long presentationTimeUs, int flags) {
        codec.queueSecureInputBuffer(index, 0, info.frameworkCryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public void releaseOutput(int index) {
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void releaseOutputAt(int index, long renderTimeStampNs) {
        codec.releaseOutputBuffer(index, renderTimeStampNs);
    }

    @Override
    public void setFrameListener(video.FrameListener listener, Handler handler) {
        codec.setOnFrameRenderedListener(new codec.FrameRenderedRelay(this, listener, 1), handler);
    }

    @Override
    public int dequeueInputIndex() {
        return codec.dequeueInputBuffer(0L);
    }

    @Override
    public int dequeueOutput(MediaCodec.BufferInfo info) {
        int index;
        do {
            index = codec.dequeueOutputBuffer(info, 0L);
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);
        return index;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return codec.getOutputFormat();
    }

    @Override
    public void setParameters(Bundle params) {
        codec.setParameters(params);
    }

    @Override
    public void setSurface(Surface surface) {
        codec.setOutputSurface(surface);
    }

    @Override
    public void setScalingMode(int mode) {
        codec.setVideoScalingMode(mode);
    }

    @Override
    public void detachSurface() {
        codec.detachOutputSurface();
    }

    @Override
    public void flush() {
        codec.flush();
    }

    @Override
    public void release() {
        if (loudnessController != null) {
            loudnessController.removeMediaCodec(codec);
        }
        codec.release();
    }
}
