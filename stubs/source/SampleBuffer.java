/*
 * Replacement for media3's SampleQueue, as the merged library piece app/media/core/MultiRoleWrapper returns it as a
 * track output (source.SampleBuffer): keeps sample times, flags and sizes.
 */
package source;

import java.util.ArrayList;
import java.util.List;

public final class SampleBuffer implements extractor.TrackSink {
    public final List<long[]> samples = new ArrayList<>();

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset) {
        samples.add(new long[]{timeUs, flags, size, offset});
    }
}
