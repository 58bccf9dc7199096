/*
 * Replacement for media3-rtsp's RtspMediaPeriod state, as the merged library piece app/media/core/MultiRoleWrapper
 * fills it (rtsp.RtspPeriod): its loaders, handler and source.
 */
package rtsp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RtspPeriod {
    public final List<LoaderWrapper> loaderWrappers = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object channelFactory;
    public Object loaderCallback;
    public final SourceListener sourceListener;

    public RtspPeriod(RtspSource source) {
        this.sourceListener = new SourceListener(source);
    }

    public static final class SourceListener {
        public final Object source;

        SourceListener(RtspSource source) {
            this.source = source;
        }
    }
}
