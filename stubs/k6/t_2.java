/*
 * Replacement for media3's AsynchronousMediaCodecAdapter.Factory, as the merged library piece
 * app/stream/parser/StreamAdapter uses it (k6.t_2(callbackThread, queueingThread)): t asks for a synchronized start;
 * the codec is created and started like the synchronous factory, its callbacks on a thread of the given name.
 */
package k6;

import android.media.MediaCodec;
import android.os.HandlerThread;

import java.io.IOException;

public final class t_2 implements m2.j_2 {
    private final m2.b_2 callbackThread;
    private final m2.b_2 queueingThread;
    public boolean t;

    public t_2(m2.b_2 callbackThread, m2.b_2 queueingThread) {
        this.callbackThread = callbackThread;
        this.queueingThread = queueingThread;
    }

    @Override
    public m2.k A(e2.f_2 configuration) throws IOException {
        HandlerThread thread = new HandlerThread(callbackThread.threadName);
        thread.start();
        MediaCodec codec = MediaCodec.createByCodecName(configuration.codecName);
        try {
            codec.setCallback(new MediaCodec.Callback() {
                @Override
                public void onInputBufferAvailable(MediaCodec codec, int index) {
                }

                @Override
                public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                }

                @Override
                public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                }

                @Override
                public void onOutputFormatChanged(MediaCodec codec, android.media.MediaFormat format) {
                }
            }, new android.os.Handler(thread.getLooper()));
            codec.configure(configuration.mediaFormat, configuration.surface, null, 0);
            codec.start();
            return new m2.k(codec);
        } catch (RuntimeException e) {
            codec.release();
            thread.quit();
            throw e;
        }
    }
}
