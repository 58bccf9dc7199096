/*
 * Replacement for media3-rtsp's SessionDescription, as the merged library piece app/media/core/MultiRoleWrapper reads
 * it (rtsp.SdpInfo): session attributes and media descriptions.
 */
package rtsp;

import java.util.List;
import java.util.Map;

public final class SdpInfo {
    public final Map<String, String> attributes;
    public final Descriptions mediaDescriptions;

    public SdpInfo(Map<String, String> attributes, List<TrackDescription> mediaDescriptions) {
        this.attributes = attributes;
        this.mediaDescriptions = new Descriptions(mediaDescriptions);
    }

    public static final class Descriptions {
        public final int count;
        private final List<TrackDescription> items;

        Descriptions(List<TrackDescription> items) {
            this.items = items;
            this.count = items.size();
        }

        public Object get(int index) {
            return items.get(index);
        }
    }
}
