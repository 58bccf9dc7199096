/*
 * Replacement for media3's MatroskaExtractor state (its fields are private), as the merged library piece
 * app/callbacks/CallbackDispatcher reads a Matroska or WebM file with it (mkv.MatroskaReader): the block being read
 * and its lacing, the tracks, cues, segment and seek state; samples go to each track's output.
 */
package mkv;

import android.util.SparseArray;

import extractor.ExtractorInput;
import parsing.ParsableBytes;

public final class MatroskaReader {
    public final VarintReader varintReader = new VarintReader();
    public final SparseArray<TrackEntry> tracks = new SparseArray<>();
    public final ParsableBytes intBuffer = new ParsableBytes(4);
    public final ParsableBytes blockBuffer = new ParsableBytes(4);
    public final ParsableBytes vp9Buffer = new ParsableBytes();
    public final Output extractorOutput = new Output();
    public TrackEntry currentTrack;
    public int state;
    public int blockTrackIndex;
    public int blockDataOffset;
    public long blockTimeUs;
    public int lacingCount;
    public int[] lacingSizes;
    public long clusterTimeUs = -9223372036854775807L;
    public long blockTimecodeUs;
    public int keyframeFlag;
    public int sampleIndex;
    public int pendingInt = -1;
    public int blockAddId;
    public long blockDurationUs;
    public boolean inBlockGroup;
    public boolean seekMapEmitted;
    public boolean seenCues;
    public boolean seekForHead;
    public boolean pendingCues;
    public boolean isWebm;
    public long cueTimeUs = -9223372036854775807L;
    public long cueRelativePosition = -1;
    public long cueClusterPosition = -1;
    public int cueTrack = -1;
    public long cuesPosition = -1;
    public long seekPosition = -1;
    public long segmentStart = -1;
    public long segmentSize = -1;
    public long timecodeScale = 1000000L;
    public long durationUs = -9223372036854775807L;
    public int currentElementId;

    /** The output of the extractor: the seek map once known. */
    public static final class Output {
        public Object seekMap;

        public void seekMap(Object seekMap) {
            this.seekMap = seekMap;
        }
    }

    /** Notes the element being read; a track element needs an open track entry. */
    public void beginElement(int id) {
        if (currentTrack == null) {
            throw new IllegalStateException("Element " + id + " must be in a TrackEntry");
        }
        currentElementId = id;
    }

    /** Notes a cue element, read once before the seek map. */
    public void beginElementOnce(int id) {
        currentElementId = id;
    }

    public long timecodeToUs(long timecode) {
        return timecode * timecodeScale / 1000;
    }

    /** Makes the block buffer hold the first length bytes of the block, reading the missing ones. */
    public void ensureBytes(ExtractorInput input, int length) {
        if (blockBuffer.limit >= length) {
            return;
        }
        if (blockBuffer.data.length < length) {
            byte[] grown = java.util.Arrays.copyOf(blockBuffer.data, Math.max(blockBuffer.data.length * 2, length));
            blockBuffer.data = grown;
        }
        input.readFully(blockBuffer.data, blockBuffer.limit, length - blockBuffer.limit);
        blockBuffer.limit = length;
    }

    /** Writes a sample of size bytes to the track's output; the bytes written. */
    public int writeSampleData(ExtractorInput input, TrackEntry track, int size, boolean isBlockGroupEnd) {
        byte[] data = new byte[size];
        input.readFully(data, 0, size);
        track.trackOutput.data.write(data, 0, size);
        return size;
    }

    public void commitSample(TrackEntry track, long timeUs, int flags, int size, int offset) {
        track.trackOutput.samples.add(new long[]{timeUs, flags, size, offset});
    }
}
