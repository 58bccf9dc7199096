/*
 * Replacement for media3-rtsp's RtspMediaPeriod.RtspLoaderWrapper, as the merged library piece
 * app/media/core/MultiRoleWrapper builds and starts it (rtsp.LoaderWrapper): its load info and loader.
 */
package rtsp;

public final class LoaderWrapper {
    public final LoadInfo loadInfo;
    public final TrackLoader loader = new TrackLoader();

    public LoaderWrapper(RtspPeriod period, MediaTrack track, int trackId, Object channelFactory) {
        this.loadInfo = new LoadInfo(track, trackId);
    }

    public static final class LoadInfo {
        public final Object dataLoadable;

        LoadInfo(MediaTrack track, int trackId) {
            this.dataLoadable = new Object[]{track, trackId};
        }
    }

    /** Starts loads: each is counted and its callback kept. */
    public static final class TrackLoader {
        public int started;
        public Object callback;

        public void startLoading(Object loadable, Object callback, int defaultMinRetryCount) {
            this.callback = callback;
            started++;
        }
    }
}
