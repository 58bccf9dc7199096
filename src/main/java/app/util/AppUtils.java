package app.util;

import report.ErrorReporter;

import android.content.Context;
import android.database.Cursor;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import attribute.AttributeValue;
import attribute.BooleanValue;
import attribute.BytesValue;
import attribute.DoubleValue;
import attribute.KeyValueEntry;
import attribute.KeyValueEntryArrayFactory;
import attribute.LongValue;
import attribute.TaggedValue;

import buffer.DataBuffer;
import buffer.DeleteCallback;
import buffer.LookaheadSource;
import buffer.SourceReader;

import bytes.ByteReader;

import checks.Checks;

import collections.GrowableList;

import app.net.AndroidCompat;

import download.DownloadCallback;

import files.BestFitFileCache;
import files.FileCache;
import files.LoggingFileCache;

import functions.Transformer;

import futures.CompleterFuture;
import futures.FutureCompleter;
import futures.FutureResolver;
import futures.PendingFuture;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.zip.Inflater;

import lists.ListUtils;

import mapping.MappingFunction;

import parsing.InflateUtils;
import parsing.ParsableBytes;

import projection.Mesh;
import projection.SubMesh;

import proto.AnyValue;
import proto.ArrayValue;
import proto.KeyValueList;

import ranges.RangeUtils;

import app.callbacks.CompatUtils;
import app.callbacks.DispatchHolder;

import schema.ForeignKeyEntry;
import schema.IndexInfo;

import storage.StorageConfig;
import storage.StorageHandle;

import strings.StringUtils;

import text.MessageUtils;

import time.TimeScale;
import time.TimeSpan;
import time.TimeSpanSupport;

import ui.RoundedCornerSpec;

import android.app.Activity;
import android.util.Rational;
import android.widget.ImageView;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AppUtils {

    /**
     * The parcel starts with an int marker: any nonzero value means an object follows and the
     * creator reads it from the current position, while 0 yields null with nothing else consumed.
     */
    public static Object readNullableParcelable(Parcel source, Parcelable.Creator creator) {
        if (source.readInt() != 0) {
            return creator.createFromParcel(source);
        }
        return null;
    }

    /**
     * Reads the same marker-then-object layout as readNullableParcelable, with the same rule that
     * a marker of 0 gives null.
     */
    public static Object readOptionalParcelable(Parcel source, Parcelable.Creator creator) {
        if (source.readInt() != 0) {
            return creator.createFromParcel(source);
        }
        return null;
    }

    public abstract List filterItems(String str, List list);

    /**
     * Checks the variants in a fixed order (string, long, double, boolean, bytes, key-value list,
     * array) and converts the first non-null one, so a value with several fields set keeps only
     * the earliest. If none is set, an IllegalArgument check is raised.
     */
    public static AttributeValue toAnyValue(AnyValue value) {
        String str = value.stringValue;
        if (str != null) {
            return new TaggedValue(str, 2);
        }
        Long boxedLong = value.longValue;
        if (boxedLong != null) {
            long longValue = boxedLong.longValue();
            return new LongValue(longValue);
        }
        Double boxedDouble = value.doubleValue;
        if (boxedDouble != null) {
            double doubleValue = boxedDouble.doubleValue();
            return new DoubleValue(doubleValue);
        }
        Boolean bool = value.boolValue;
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            return new BooleanValue(booleanValue);
        }
        DeleteCallback deleteCallback = value.bytesValue;
        if (deleteCallback != null) {
            // The bytes are copied into a new array before wrapping, so the attribute does not
            // share storage with the array returned by toByteArray.
            byte[] bytes = deleteCallback.toByteArray();
            return new BytesValue(Arrays.copyOf(bytes, bytes.length));
        }
        KeyValueList keyValueList = value.keyValueList;
        if (keyValueList != null) {
            // The key-value list is first collected into a map through the two mapping functions,
            // then turned into KeyValueEntry objects and wrapped as an unmodifiable list under tag
            // 0.
            Map map = (Map) CompatUtils.collectStream(CompatUtils.asStream(keyValueList.values), AndroidCompat.toMap(new MappingFunction(20), new MappingFunction(21)));
            Objects.requireNonNull(map, "value must not be null");
            KeyValueEntry[] entries = (KeyValueEntry[]) CompatUtils.toArrayOf(CompatUtils.mapStream(CompatUtils.setStream(map.entrySet()), new MappingFunction(26)), new KeyValueEntryArrayFactory());
            Objects.requireNonNull(entries, "value must not be null");
            ArrayList arrayList = new ArrayList(entries.length);
            arrayList.addAll(Arrays.asList(entries));
            return new TaggedValue(Collections.unmodifiableList(arrayList), 0);
        }
        ArrayValue arrayValue = value.arrayValue;
        if (arrayValue != null) {
            // Each array element is mapped on its own by the mapping function with argument 22;
            // the result is wrapped unmodifiable under tag 1, while plain strings above use tag 2.
            List list = (List) CompatUtils.collectStream(AndroidCompat.mapStream(CompatUtils.asStream(arrayValue.values), new MappingFunction(22)), Collectors.toList());
            return new TaggedValue(Collections.unmodifiableList(list), 1);
        }
        Checks.throwIllegalArgument("Unrecognized AnyValue type");
        return null;
    }

    /**
     * A non-null transformer always wins, and its result must be a CharSequence. Otherwise the
     * object is appended directly when it is a CharSequence or Character, and through toString in
     * every other case.
     */
    public static void appendValue(StringBuilder sb, Object obj, Transformer transformer) throws IOException {
        if (transformer != null) {
            sb.append((CharSequence) transformer.invoke(obj));
        } else if (obj == null || (obj instanceof CharSequence)) {
            // StringBuilder.append with a null CharSequence writes the four letters "null", so a
            // null object still leaves text behind.
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            // Appending the char value keeps it a character; appending the boxed object through
            // the generic path would also work, but this avoids the toString call.
            sb.append(((Character) obj).charValue());
        } else {
            sb.append((CharSequence) obj.toString());
        }
    }

    public static boolean hasHdrDisplay(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        // Display id 0 is the default display; a missing DisplayManager or display gives false.
        Display display = displayManager != null ? displayManager.getDisplay(0) : null;
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = CompatUtils.getHdrCapabilities(display);
            if (hdrCapabilities != null) {
                for (int i : CompatUtils.getSupportedHdrTypes(hdrCapabilities)) {
                    // Only HDR type value 1 counts; a display that is HDR but lists other types
                    // still returns false.
                    if (i == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static StorageHandle createDiskCacheConfig(long fileAgeMillis, String str) {
        // getClass forces a NullPointerException for a null path before any File is built.
        str.getClass();
        File file = new File(str);
        // Bit set of the configuration properties that have been provided
        byte setProperties = (byte) ((byte) ((byte) ((byte) ((byte) ((byte) ((byte) 8 | 0x10) | 1) | 2) | 4) | 1) | 2);
        int zero = TimeSpan.ZERO;
        TimeScale seconds = TimeScale.SECONDS;
        // Which branch runs depends only on the declaration order of the TimeScale constants.
        int compareTo = TimeScale.HOURS.compareTo(seconds);
        TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
        TimeUnit hours = TimeUnit.HOURS;
        // Encoded duration of 72 hours; a set lowest bit marks a value held in milliseconds
        long encodedAge;
        if (compareTo <= 0) {
            encodedAge = nanoseconds.convert(72, hours) << 1;
            int flag = TimeSpanSupport.FLAG;
        } else {
            long amount = 72;
            // 72 lies inside the range, so this branch also stores the nanosecond count shifted
            // left by one, leaving the lowest bit 0.
            if (-1281023L <= amount && amount <= 1281023L) {
                encodedAge = nanoseconds.convert(amount, hours) << 1;
                int flag = TimeSpanSupport.FLAG;
            } else {
                encodedAge = (RangeUtils.clamp(TimeUnit.MILLISECONDS.convert(amount, hours), -4611686018427387903L, 4611686018427387903L)
                        << 1) + 1L;
                int flag = TimeSpanSupport.FLAG;
            }
        }
        // An odd, finite encoding holds milliseconds directly in the upper bits. The even encoding
        // built above goes through TimeSpan.toUnits, which converts the nanosecond form to
        // milliseconds.
        long maxAgeMillis = ((int) encodedAge & 1) == 1 && encodedAge != TimeSpan.INFINITE && encodedAge != TimeSpan.NEG_INFINITE
                ? encodedAge >> 1
                : TimeSpan.toUnits(encodedAge, TimeScale.MILLISECONDS);
        // Or-ing in 4 keeps the mask at 31, so the missing-properties message is built only if
        // some bit of 16, 8, 4, 2 or 1 is clear.
        byte flags = (byte) (setProperties | 4);

        if (flags != 31) {
            StringBuilder sb = new StringBuilder();
            if ((flags & 1) == 0) {
                sb.append(" maxFileAgeForWriteMillis");
            }
            if ((flags & 2) == 0) {
                sb.append(" minFileAgeForReadMillis");
            }
            if ((flags & 4) == 0) {
                sb.append(" maxFileAgeForReadMillis");
            }
            if ((flags & 8) == 0) {
                sb.append(" maxFileSize");
            }
            if ((flags & 16) == 0) {
                sb.append(" maxFolderSize");
            }

            MessageUtils.failWith(sb, "Missing required properties:");
            return null;
        }

        // The config is built before the directory checks, so a bad path still fails after it
        // exists.
        StorageConfig config = new StorageConfig(fileAgeMillis, maxAgeMillis);

        // Any fileAgeMillis of 2000 or less takes the error branch; for example 1500 fails, while
        // 5000 goes on to the directory checks.
        if (fileAgeMillis > 2000L) {
            if (!file.isFile()) {
                // A path that exists but is not a file is an existing directory and is used as is;
                // otherwise mkdirs must create it along with any missing parents.
                if (file.exists() || file.mkdirs()) {
                    FileCache fileCache = new FileCache(file, config);
                    BestFitFileCache bestFitFileCache = new BestFitFileCache(fileCache);
                    DispatchHolder dispatchHolder = new DispatchHolder(5, (byte) 0);
                    // The plain FileCache is wrapped by BestFitFileCache and then by
                    // LoggingFileCache, so callers of the handle go through the logging layer
                    // first.
                    LoggingFileCache loggingAndFileCache = new LoggingFileCache(bestFitFileCache, dispatchHolder);
                    return new StorageHandle(loggingAndFileCache);
                } else {
                    MessageUtils.failWith(file, "Could not create dir: ");
                    return null;
                }
            } else {
                Checks.throwIllegalArgument("destinationDir must be a directory");
                return null;
            }
        } else {
            Checks.throwIllegalArgument("The configured max file age for writing must be lower than the configured min file age for reading");
            return null;
        }
    }

    /**
     * The completer is fully wired to its future before the resolver sees it, so the resolver may
     * complete it synchronously inside attachCompleter.
     */
    public static CompleterFuture toListenableFuture(FutureResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        completer.pendingFuture = new PendingFuture();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        // The resolver's class is the default tag; a non-null return from attachCompleter replaces
        // it.
        completer.tag = resolver.getClass();
        try {
            Object tag = resolver.attachCompleter(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            // An exception from the resolver is not rethrown; it fails the returned future
            // instead.
            future.delegate.setException(e);
        }
        return future;
    }

    /**
     * Returns the last value reached by stepping from start towards end without passing it. With
     * start 0, end 10 and step 3, the mods are 0 and 1, the difference is 1, and the result is 9.
     * With start 10, end 0 and step -3, the mods are 1 and 0 and the result is 0 + 1 = 1. The mods
     * are shifted into 0..step-1 because Java's % keeps the sign of negative operands.
     */
    public static final int alignToStep(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                int difference = (endMod - startMod) % step;
                if (difference < 0) {
                    difference += step;
                }
                return end - difference;
            }
        } else {
            // Reaching here with step not negative means it is exactly zero.
            if (step >= 0) {
                Checks.throwIllegalArgument("Step is zero.");
                return 0;
            }
            if (start > end) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                if (startMod < 0) {
                    startMod += negatedStep;
                }
                int endMod = end % negatedStep;
                if (endMod < 0) {
                    endMod += negatedStep;
                }
                int difference = (startMod - endMod) % negatedStep;
                if (difference < 0) {
                    difference += negatedStep;
                }
                return difference + end;
            }
        }
        // When the range is empty for the step's direction (start >= end for a positive step,
        // start <= end for a negative one), end itself is returned.
        return end;
    }

    public static RoundedCornerSpec getRoundedCornerInfo(Display display, int i) {
        // Display.getRoundedCorner exists only from API 31, so older versions get null, as does a
        // display that reports no corner at this position.
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(i);
            if (roundedCorner == null) {
                return null;
            }

            int cornerPosition = 0;
            int position = roundedCorner.getPosition();
            // Positions 0 to 3 keep their numbers; any other value raises an IllegalArgument check
            // rather than building a spec.
            switch (position) {
                case 0:
                    cornerPosition = 0;
                    break;
                case 1:
                    cornerPosition = 1;
                    break;
                case 2:
                    cornerPosition = 2;
                    break;
                case 3:
                    cornerPosition = 3;
                    break;
                default:
                    Checks.throwIllegalArgument(DownloadCallback.withPrefix(position, "Invalid position: "));
                    return null;
            }

            return new RoundedCornerSpec(cornerPosition, roundedCorner.getRadius(), roundedCorner.getCenter());
        }
        return null;
    }

    /**
     * Scans protobuf wire-format bytes and returns the first field-2 string. Every other field is
     * skipped by its wire type. Input that ends without such a field returns an empty string, and
     * malformed input raises a parse error.
     */
    public static String readProtoString(byte[] data) {
        ByteReader reader = new ByteReader(data, 1, (byte) 0);
        int limit = reader.limit;
        boolean done = false;
        fields:
        while (!done) {
            int tag;
            // Reaching the limit is reported as tag 0, which ends the loop with the empty-string
            // result.
            if (reader.position == limit) {
                reader.lastTag = 0;
                tag = 0;
            } else {
                tag = reader.readVarint32();
                reader.lastTag = tag;
                // A field number of 0 (tag below 8) is never valid, so the tag is reported and
                // null returned.
                if (tag >>> 3 == 0) {
                    ErrorReporter.reportValue(reader.lastTag, "Invalid tag: ");
                    return null;
                }
            }

            if (tag == 0) {
                done = true;
                continue;
            }
            // Field 2, length-delimited
            if (tag == 18) {
                int length = reader.readVarint32();
                // A positive length that fits in the remaining bytes is decoded as UTF-8 in place,
                // and the reader moves past it.
                if (length > 0) {
                    int position = reader.position;
                    if (length <= limit - position) {
                        String s = new String(data, position, length, StandardCharsets.UTF_8);
                        reader.position += length;
                        return s;
                    }
                }

                if (length == 0) {
                    return "";
                }

                // A non-positive length here can only be negative; a positive one that did not fit
                // means the input was cut short.
                if (length <= 0) {
                    Checks.throwParseError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                } else {
                    Checks.throwParseError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                }
                return null;
            }

            // The low three bits of the tag give the wire type. Types 3 and 4 and any value from 6
            // up fall to the default branch and are rejected.
            switch (tag & 7) {
                case 0: {
                    // Skip a varint of at most 10 bytes
                    if (limit - reader.position < 10) {
                        for (int j = 0; j < 10; j++) {
                            int position = reader.position;
                            if (position == limit) {
                                Checks.throwParseError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                                return null;
                            }
                            byte[] buffer = reader.buffer;
                            reader.position = position + 1;
                            // A non-negative byte has its high continuation bit clear, so the
                            // varint ends here and the outer loop reads the next tag.
                            if (buffer[position] >= 0) {
                                continue fields;
                            }
                        }
                        Checks.throwParseError("CodedInputStream encountered a malformed varint.");
                        return null;
                    }
                    // Ten bytes are always available on this path, and a varint never needs more
                    // than ten; an eleventh continuation byte is treated as malformed.
                    for (int j = 0; j < 10; j++) {
                        if (data[reader.position++] >= 0) {
                            continue fields;
                        }
                    }
                    Checks.throwParseError("CodedInputStream encountered a malformed varint.");
                    return null;
                }
                case 1: {
                    // Wire type 1 is a fixed 64-bit value, so eight bytes are skipped.
                    reader.skip(8);
                    break;
                }
                case 2: {
                    // Wire type 2 skips a length-prefixed block by first reading its length.
                    reader.skip(reader.readVarint32());
                    break;
                }
                case 5: {
                    // Wire type 5 is a fixed 32-bit value.
                    reader.skip(4);
                    break;
                }
                default: {
                    Checks.throwParseError(DownloadCallback.withPrefix(tag, "Invalid wire type: "));
                    return null;
                }
            }
        }
        return "";
    }

    public static final boolean containsOneSignalFrame(StackTraceElement[] stackTrace) {
        // Returns true as soon as any frame's class name starts with the com.onesignal prefix; the
        // third argument of startsWith is false, so the match is case-sensitive.
        for (StackTraceElement frame : stackTrace) {
            String className = frame.getClassName();
            className.getClass();
            if (StringUtils.startsWith(className, "com.onesignal", false)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHttpSuccess(int code) {
        // Any 2xx status counts: 200 and 299 pass, 199 and 300 do not.
        return code >= 200 && code < 300;
    }

    /**
     * Decodes at most 16 code points from the front of the buffer and accepts the data only if
     * none is a control character other than whitespace. Running out of bytes partway through a
     * sequence counts as not printable.
     */
    public static final boolean isPrintableUtf8(DataBuffer dataBuffer) {
        try {
            LookaheadSource lookahead = new LookaheadSource(dataBuffer);
            SourceReader reader = new SourceReader(lookahead);
            long count = 0;
            while (count < 16 && !reader.isExhausted()) {
                count++;
                // ensureBytes asks for the lead byte first; the lead byte's high bits then decide
                // how many bytes the full UTF-8 sequence needs.
                reader.ensureBytes(1L);

                DataBuffer peeked = reader.buffer;
                byte first = peeked.getByte(0L);

                // Check for UTF-8 character range (2 to 4 bytes)
                if ((first & 0xE0) == 0xC0) {
                    // 2-byte sequence
                    reader.ensureBytes(2L);
                } else if ((first & 0xF0) == 0xE0) {
                    // 3-byte sequence
                    reader.ensureBytes(3L);
                } else if ((first & 0xF8) == 0xF0) {
                    // 4-byte sequence
                    reader.ensureBytes(4L);
                }

                int codePoint = peeked.readCodePoint();
                // Tab, newline and carriage return are ISO control characters but also whitespace,
                // so they are allowed; NUL or ESC makes the check fail.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException ignored) {
        }
        return false;
    }

    /**
     * Only when an input connection exists and the editor has no hint text does it climb the
     * parent chain. The climb stops at the first parent that is not a View.
     */
    public static void findViewParent(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            ViewParent parent = textView.getParent();
            while (parent instanceof View) {
                parent = parent.getParent();
            }
        }
    }

    /**
     * Parses a header, optionally inflates the body, then walks size-prefixed chunks, decoding
     * every "mesh" chunk into a Mesh and skipping the rest. Any structural error or out-of-range
     * count or index makes the whole result null, never a partial list.
     */
    public static ArrayList parseChunkedModels(ParsableBytes data) {
        // The first byte must be 0; the next seven header bytes are skipped, and a four-byte
        // encoding tag follows.
        if (data.readUnsignedByte() != 0) {
            return null;
        }
        data.skip(7);
        ParsableBytes source = data;
        int encoding = data.readInt();
        // "dfl8": the chunks are deflate-compressed
        if (encoding == 1684433976) {
            source = new ParsableBytes();
            // Passing true makes the Inflater expect raw deflate data with no zlib header or
            // checksum. end is called on every exit path to free its native memory.
            Inflater inflater = new Inflater(true);
            boolean inflated;
            try {
                inflated = InflateUtils.inflate(data, source, inflater);
            } catch (Throwable e) {
                inflater.end();
                throw e;
            }
            if (!inflated) {
                inflater.end();
                return null;
            }
            inflater.end();
        } else if (encoding != 1918990112) {
            // Neither "dfl8" nor "raw "
            return null;
        }

        ArrayList models = new ArrayList<>();
        // Chunk offsets are measured in the possibly inflated source, not the original data.
        int defaultPos = source.position;
        int dataLen = source.limit;
        while (defaultPos < dataLen) {
            // The chunk size is counted from the start of its own size field; a size that is zero,
            // negative or past the limit would loop or overrun, so it fails the parse.
            int chunkEnd = source.readInt() + defaultPos;
            if (chunkEnd <= defaultPos || chunkEnd > dataLen) {
                return null;
            }

            // "mesh" chunk
            if (source.readInt() == 1835365224) {
                Mesh mesh = null;

                // At most 10000 floats of vertex data are accepted, each read as raw IEEE bits
                // from a 4-byte int.
                int newVertexCount = source.readInt();
                if (newVertexCount <= 10000) {
                    float[] newVertexBufferA = new float[newVertexCount];
                    for (int i = 0; i < newVertexCount; i++) {
                        newVertexBufferA[i] = Float.intBitsToFloat(source.readInt());
                    }

                    int newIndexCount = source.readInt();
                    if (newIndexCount <= 32000) {
                        // Each index uses ceil(log2(2 × vertexCount)) bits, room for a zigzag
                        // delta. For example, 100 floats give log2(200) ≈ 7.64, so 8 bits.
                        int vertexBits = (int) Math.ceil(Math.log(newVertexCount * 2.0) / Math.log(2.0));

                        ByteReader vertexReader = new ByteReader(source.data, source.data.length);
                        // The bit reader starts at the byte where the float array ended; later
                        // reads move only this reader, not source.
                        vertexReader.setBitPosition(source.position * 8);

                        float[] indexedVertexBuffer = new float[newIndexCount * 5];
                        int[] vertexAxisCount = new int[5];
                        int indexedVertexCount = 0;
                        for (int i = 0; i < newIndexCount; i++) {
                            for (int axis = 0; axis < 5; axis++) {
                                // Zigzag-encoded delta to the previous index of this axis
                                int delta = vertexReader.readBits(vertexBits);
                                // Zigzag decoding maps even codes to non-negative and odd codes to
                                // negative deltas: code 4 gives +2 and code 3 gives -2. Each of
                                // the five axes keeps its own running index.
                                int vertexIndex = ((delta >> 1) ^ -(delta & 1)) + vertexAxisCount[axis];

                                // Every decoded index must address the float array, or the chunk
                                // and the whole parse fail.
                                if (vertexIndex >= newVertexCount || vertexIndex < 0) {
                                    return null;
                                }

                                indexedVertexBuffer[indexedVertexCount] = newVertexBufferA[vertexIndex];
                                vertexAxisCount[axis] = vertexIndex;
                                indexedVertexCount++;
                            }
                        }

                        // Align to the next byte boundary
                        vertexReader.setBitPosition((vertexReader.getBitPosition() + 7) & ~7);
                        int surfaceCount = vertexReader.readBits(32);
                        SubMesh[] surfaceArray = new SubMesh[surfaceCount];
                        for (int surfaceIndex = 0; surfaceIndex < surfaceCount; surfaceIndex++) {
                            int materialIndex = vertexReader.readBits(8);
                            int flags = vertexReader.readBits(8);
                            int triangleCount = vertexReader.readBits(32);
                            // More than 128000 triangles in one surface rejects the whole parse.
                            if (triangleCount > 128000) {
                                return null;
                            }

                            // Triangle deltas point into the expanded index list, so their width
                            // comes from the index count, using the same ceil(log2(2 × n)) rule.
                            int triangleBits = (int) Math.ceil(Math.log(newIndexCount * 2.0) / Math.log(2.0));

                            float[] triangleA = new float[triangleCount * 3];
                            float[] triangleB = new float[triangleCount * 2];
                            // The running index restarts at 0 for every surface.
                            int index = 0;
                            for (int i = 0; i < triangleCount; i++) {
                                int delta = vertexReader.readBits(triangleBits);
                                index += (delta >> 1) ^ -(delta & 1);
                                if (index < 0 || index >= newIndexCount) {
                                    return null;
                                }

                                // The first three of an index's five values go to triangleA and
                                // the last two to triangleB.
                                triangleA[i * 3 + 0] = indexedVertexBuffer[index * 5 + 0];
                                triangleA[i * 3 + 1] = indexedVertexBuffer[index * 5 + 1];
                                triangleA[i * 3 + 2] = indexedVertexBuffer[index * 5 + 2];
                                triangleB[i * 2 + 0] = indexedVertexBuffer[index * 5 + 3];
                                triangleB[i * 2 + 1] = indexedVertexBuffer[index * 5 + 4];
                            }
                            surfaceArray[surfaceIndex] = new SubMesh(materialIndex, triangleA, triangleB, flags);
                        }
                        mesh = new Mesh(surfaceArray);
                    }
                }

                if (mesh == null) {
                    return null;
                }
                models.add(mesh);
            }
            // Jumping to chunkEnd moves past both skipped chunks and mesh data that was read only
            // through the bit reader.
            source.setPosition(chunkEnd);
            defaultPos = chunkEnd;
        }

        return models;
    }

    /**
     * Reads one ForeignKeyEntry per row from the id, seq, from and to columns. A null from or to
     * value throws NullPointerException. Lists of two or more entries come back sorted by the
     * entries' natural order.
     */
    public static final List readForeignKeyInfos(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        GrowableList builder = com.bumptech.glide.f_2.n();
        while (cursor.moveToNext()) {
            builder.add(new ForeignKeyEntry(
                    cursor.getInt(idIndex),
                    cursor.getInt(seqIndex),
                    Objects.requireNonNull(cursor.getString(fromIndex)),
                    Objects.requireNonNull(cursor.getString(toIndex))));
        }
        GrowableList immutableList = com.bumptech.glide.f_2.f(builder);
        Objects.requireNonNull(immutableList);
        if (immutableList.getSize() <= 1) {
            return ListUtils.toList(immutableList);
        }
        // The entries are copied into a Comparable array and sorted with Arrays.sort, so
        // ForeignKeyEntry must implement Comparable.
        Object[] sorted = immutableList.toArray(new Comparable[0]);
        if (sorted.length > 1) {
            Arrays.sort(sorted);
        }
        return Arrays.asList(sorted);
    }


    public static final IndexInfo readIndexInfo(SupportSQLiteDatabase database, String index, boolean isUnique) throws IOException {
        // The index name is placed inside backticks, so names with spaces or keywords still parse
        // as an identifier.
        Cursor tableInfo = database.query("PRAGMA index_xinfo(`" + index + "`)");

        IndexInfo result = null;
        try {
            int seqnoIndex = tableInfo.getColumnIndex("seqno");
            int cidIndex = tableInfo.getColumnIndex("cid");
            int nameIndex = tableInfo.getColumnIndex("name");
            int descIndex = tableInfo.getColumnIndex("desc");

            if (!(seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1)) {
                TreeMap orders = new TreeMap<Integer, String>();
                TreeMap columnNames = new TreeMap<Integer, String>();

                while (tableInfo.moveToNext()) {
                    // index_xinfo also reports auxiliary key columns with a negative cid (the
                    // rowid, for example); only real table columns are kept.
                    if (tableInfo.getInt(cidIndex) < 0) {
                        continue;
                    }
                    int seqNo = tableInfo.getInt(seqnoIndex);
                    String columnName = tableInfo.getString(nameIndex);

                    // A desc value greater than 0 marks a descending key column; 0 means
                    // ascending.
                    String str = tableInfo.getInt(descIndex) > 0 ? "DESC" : "ASC";
                    Integer num = seqNo;
                    columnName.getClass();
                    // Both TreeMaps are keyed by seqno, so their values come out in index order
                    // however the rows arrive, and the two lists stay aligned.
                    columnNames.put(num, columnName);
                    orders.put(num, str);
                }

                List columnsList = ListUtils.toList(columnNames.values());
                List ordersList = ListUtils.toList(orders.values());
                result = new IndexInfo(index, isUnique, columnsList, ordersList);
            }
        } catch (Throwable e) {
            com.bumptech.glide.f_2.g(tableInfo, e);
            throw e;
        }

        // The cursor is closed here only on success; the failure path hands it and the exception
        // to the catch handler before rethrowing.
        tableInfo.close();
        return result;
    }

    // The app's own helpers: panel requests, locked names, download file names, ratings and player info.

    public static Random random = new Random();

    /**
     * One client is shared by every request, which lets them reuse its connection pool. Connects
     * wait up to 20 s and reads up to 60 s.
     */
    public static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    /**
     * Placeholder hosts (https://NAME.example) and TMDB's API host point at the stand-ins of stubs/ when
     * -Dlantabex.stubs holds their base URL.
     */
    public static String stubHost(String url) {
        String stubs = System.getProperty("lantabex.stubs");
        // The URL is returned unchanged when the property is unset. Otherwise the scheme and host
        // are replaced when the host ends in ".example" or is the TMDB API host and is followed by
        // a slash, a port or the end. quoteReplacement makes any $ or backslash in the base
        // literal.
        return stubs == null ? url : url.replaceFirst("^https?://([^/]+\\.example|api\\.themoviedb\\.org)(?=/|:|$)", java.util.regex.Matcher.quoteReplacement(stubs));
    }

    /** Posts the form to url and returns the response body. */
    public static String postRequest(String url, RequestBody body) throws IOException {
        // The call blocks until the body is read. Try-with-resources closes the response even when
        // reading fails. Non-2xx bodies are returned as well, since the status is not checked.
        try (Response response = HTTP.newCall(new Request.Builder().url(stubHost(url)).post(body).build()).execute()) {
            return response.body().string();
        }
    }

    /** Fetches url with the TMDB api_key and returns the response body. */
    public static String getWithApiKey(String url, String apiKey) throws IOException {
        // "&" is used when the URL already carries a query string and "?" otherwise, so
        // "/movie/1?lang=en" becomes "/movie/1?lang=en&api_key=…".
        String keyed = url + (url.contains("?") ? "&" : "?") + "api_key=" + apiKey;
        try (Response response = HTTP.newCall(new Request.Builder().url(stubHost(keyed)).build()).execute()) {
            return response.body().string();
        }
    }

    /** player_api.php form for an action, e.g. buildApiBody("get_live_streams", user, pass). */
    public static MultipartBody buildApiBody(String action, String userName, String password) {
        // The fields are sent in the order username, password, action.
        return form("username", userName, "password", password, "action", action);
    }

    /** player_api.php form for an action with one argument, e.g. ("get_vod_info", "vod_id", id, user, pass). */
    public static MultipartBody getAPIRequest(String action, String key, String value, String userName, String password) {
        return form("username", userName, "password", password, "action", action, key, value);
    }

    /** player_api.php login form: the panel answers with the account (user_info) and its server (server_info). */
    public static MultipartBody encodeCredentials(String userName, String password) {
        return form("username", userName, "password", password);
    }

    /**
     * Takes alternating names and values; an odd count throws ArrayIndexOutOfBoundsException on
     * the last name. Parts keep the argument order.
     */
    private static MultipartBody form(String... namesAndValues) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            builder.addFormDataPart(namesAndValues[i], namesAndValues[i + 1]);
        }
        return builder.build();
    }

    /** Adult names (category, channel) that open only after the parental-control password. */
    public static boolean isRestricted(String name) {
        // Locale.ROOT keeps lowercasing independent of the device language (so "I" always becomes
        // "i"), and the substring test also matches inside longer names, such as "Adults Only".
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.contains("adult") || lower.contains("xxx") || lower.contains("18+");
    }

    /** File-name suffix of a container, e.g. "mp4" -> ".mp4". */
    public static String toFileExtension(String container) {
        // No dot is stripped, so a container that already starts with "." ends up with two.
        return "." + container;
    }

    /** Shows rating (0 to 10) as five stars: whole stars opaque, the others faint. */
    public static void setRatingStars(String rating, ImageView star1, ImageView star2, ImageView star3,
                                      ImageView star4, ImageView star5) {
        double value;
        try {
            // Unparseable text, for example "N/A", counts as 0, so all five stars stay faint; a
            // null string also lands here, because parseDouble throws NullPointerException.
            value = Double.parseDouble(rating);
        } catch (NumberFormatException e) {
            value = 0;
        }
        ImageView[] stars = {star1, star2, star3, star4, star5};
        for (int i = 0; i < stars.length; i++) {
            // The rating is halved and rounded: "7.4" gives 3.7, which rounds to 4, so four stars
            // are opaque; "10" gives all five.
            stars[i].setAlpha(i < Math.round(value / 2) ? 1f : 0.3f);
        }
    }

    public static String getGreeting(Activity activity) {
        // Uses the device's default time zone: hours 0–11 give morning, 12–16 afternoon, and 17
        // onward evening.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return activity.getString(hour < 12 ? R.string.greeting_morning
                : hour < 17 ? R.string.greeting_afternoon : R.string.greeting_evening);
    }

    /** Network icon: off when offline, none on mobile data, else Wi-Fi or Ethernet. */
    public static void setWifiIcon(View view, Activity activity) {
        ImageView icon = (ImageView) view;
        // The offline icon is set first; any later check that reports a connection replaces it, in
        // the order mobile, Wi-Fi, Ethernet.
        if (!NetworkUtils.isConnected(activity)) {
            icon.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(activity)) {
            icon.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(activity)) {
            icon.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(activity)) {
            icon.setImageResource(R.drawable.ic_ethernet);
        }
    }

    public static CharSequence toErrorText(String message) {
        return message;
    }

    public static String textOrDefault(StringBuilder text, String defaultText) {
        // An empty builder yields the default; otherwise its current contents are copied out.
        return text.length() == 0 ? defaultText : text.toString();
    }

    /** Video track of the player, e.g. "1920x1080 video/avc 25fps"; detailed adds the bitrate. */
    public static String getVideoInfo(ExoPlayer player, boolean detailed) {
        // No selected video track gives an empty string.
        Format format = player.getVideoFormat();
        if (format == null) {
            return "";
        }
        StringBuilder text = new StringBuilder().append(format.width).append('x').append(format.height);
        if (format.sampleMimeType != null) {
            text.append(' ').append(format.sampleMimeType);
        }
        // Frame rate is a float and is rounded, so 29.97 shows as "30fps".
        if (format.frameRate != Format.NO_VALUE) {
            text.append(' ').append(Math.round(format.frameRate)).append("fps");
        }
        if (detailed && format.bitrate != Format.NO_VALUE) {
            // Bitrate is in bits per second and divided with integer arithmetic, so 2,500,000
            // shows as "2500kbps".
            text.append(' ').append(format.bitrate / 1000).append("kbps");
        }
        return text.toString();
    }

    /** Audio track of the player, e.g. "audio/mp4a-latm 2ch 44kHz". */
    public static String getAudioInfo(ExoPlayer player) {
        Format format = player.getAudioFormat();
        if (format == null) {
            return "";
        }
        // A missing MIME type starts the text empty, and the final trim removes the leading space
        // that the next parts would add.
        StringBuilder text = new StringBuilder(format.sampleMimeType != null ? format.sampleMimeType : "");
        if (format.channelCount != Format.NO_VALUE) {
            text.append(' ').append(format.channelCount).append("ch");
        }
        if (format.sampleRate != Format.NO_VALUE) {
            // Integer division drops the fraction, so 44100 Hz shows as "44kHz".
            text.append(' ').append(format.sampleRate / 1000).append("kHz");
        }
        return text.toString().trim();
    }

    /** Picture-in-picture ratio of the video, kept within the 1:2.39 to 2.39:1 Android allows. */
    public static Rational getAspectRatio(Format format) {
        // The players ask before a video format is known too; that gives the 16:9 default.
        return format == null ? clampedRatio(0, 0) : clampedRatio(format.width, format.height);
    }

    /**
     * Uses the same clamping and 16:9 fallback as the Format overload.
     */
    public static Rational getAspectRatio(VideoSize videoSize) {
        return clampedRatio(videoSize.width, videoSize.height);
    }

    private static Rational clampedRatio(int width, int height) {
        // A zero or negative dimension cannot form a usable ratio, so 16:9 is returned.
        if (width <= 0 || height <= 0) {
            return new Rational(16, 9);
        }
        Rational ratio = new Rational(width, height);
        // For example, 3840x1080 is about 3.56 and is cut to 239/100, while 1920x1080 (about 1.78)
        // is returned unchanged.
        if (ratio.floatValue() > 2.39f) {
            return new Rational(239, 100);
        }
        // Very tall videos, such as 1080x3840 (about 0.28), are raised to 100/239, the narrowest
        // allowed ratio.
        if (ratio.floatValue() < 1 / 2.39f) {
            return new Rational(100, 239);
        }
        return ratio;
    }

}
