/*
 * Replacement for media3's private MatroskaExtractor.Track, as the merged library piece
 * app/callbacks/CallbackDispatcher fills it from a Matroska file (mkv.TrackEntry): the track's properties, and where
 * its samples go.
 */
package mkv;

public final class TrackEntry {
    public String name;
    public String codecId;
    public int trackNumber;
    public int trackType;
    public int defaultDurationUs;
    public int fourCc;
    public byte[] codecPrivateExtra;
    public byte[] codecPrivate;
    public byte[] contentEncKeyId;
    public byte[] projectionPrivate;
    public extractor.ProtectionData drmInitData;
    /**
     * False until set here, while media3's Track starts this flag as true.
     */
    public boolean flagDefault;
    public boolean flagSpatial;
    public boolean hasContentEncoding;
    public boolean hasBlockAddition;
    public boolean isWebmContainer;
    /**
     * Starts at 0 here, while media3's Track starts the channel count at 1 and the sampling rate
     * at 8000.
     */
    public int channels;
    public int samplingRate;
    public int pixelWidth;
    public int pixelHeight;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public int displayAspect;
    public int stereoMode;
    public int alphaMode;
    public boolean hasColourInfo;
    public int colourRange;
    public int colourPrimaries;
    public int colourTransfer;
    public int maxContentLight;
    public int maxFrameAverageLight;
    public float primaryRChromaticityX;
    public float primaryRChromaticityY;
    public float primaryGChromaticityX;
    public float primaryGChromaticityY;
    public float primaryBChromaticityX;
    public float primaryBChromaticityY;
    public float whitePointChromaticityX;
    public float whitePointChromaticityY;
    public float maxMasteringLuminance;
    public float minMasteringLuminance;
    public int projectionType;
    public float projectionPoseYaw;
    public float projectionPosePitch;
    public float projectionPoseRoll;
    public long codecDelayNs;
    public long seekPreRollNs;
    public int discardPadding;
    /**
     * Null until set here, while media3's Track starts the language as "eng".
     */
    public String language;
    public SampleOutput trackOutput = new SampleOutput();

    /** The samples of the track: their data, times, flags and sizes. */
    public static final class SampleOutput {
        public final java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        public final java.util.List<long[]> samples = new java.util.ArrayList<>();
    }
}
