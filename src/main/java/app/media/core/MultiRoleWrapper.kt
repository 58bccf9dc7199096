/*
 * Packs many unrelated roles into one class: each constructor sets kind and fills obj1 and obj2
 * for one role, and each method casts the pair to the types that role needs. The roles include an
 * event serializer over a byte stream, topic registries, a transport stream association-table
 * reader and a program stream timestamp searcher, an RTSP session helper, one-entry caching image
 * loaders, playlist parser wrappers, flow-style collectors, an action-mode callback wrapper and a
 * MediaCodec adapter with loudness registration. Calling a method on an instance built for another
 * kind fails with a ClassCastException or works on the wrong objects. Some methods replace obj1 or
 * obj2 at run time, as a remembered result or a pending map, so that state lives in the instance
 * between calls.
 */
package app.media.core

import app.view.ActionModeCallback as ModeCallback
import app.view.SupportActionMode as SupportMode
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import attributes.AttributeMapBuilder
import bits.ByteScanner
import cache.CacheOwner
import callback.TypefaceCallback
import checks.Guards
import codec.CodecAdapter
import codec.FrameRenderedRelay
import collect.ArgChecks
import collect.CapacityMath
import collect.ImmutableLists
import collection.SmallArrayMap
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.t0_2
import common.MediaInfo
import common.ParserError
import compat.CompatCallback
import compat.CompatDelegate
import compat.FadeOutListener
import config.Defaults
import consumer.Receiver
import datasource.SourceImageLoader
import datasource.SourceInputStream
import decoder.CryptoHolder
import errors.Failures
import event.EventEntry
import exec.HandlerExecutor
import bytes.ByteReader as BitReader
import extractor.ExtractorInputSource
import extractor.OutputSink
import extractor.SearchResult
import extractor.SeekTable
import extractor.TimestampSearcher
import extractor.TrackSink
import fn.StepPredicate
import emoji.fonts.FontLoadResult
import holder.ObjectTriple
import inapp.DataCollectionState
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer
import java.time.Duration
import java.time.Instant
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import key.ClassTripleKey
import kotlin.coroutines.coroutineContext
import logs.SeverityLevel
import metadata.EventPayload
import net.ResponseCallback
import net.ServerResponse
import offline.TrimmableManifest
import playlist.MediaPlaylist
import playlist.MultivariantPlaylist
import playlist.PlaylistParserFactory
import pmt.ProgramMapReader
import registry.DecoderEntry
import request.RequestSpec
import result.FetchResult
import rpc.AttributeBag
import rpc.AttributeKey
import rpc.CallStatus
import rpc.ScheduledTask
import rtsp.LoaderWrapper
import rtsp.MediaTrack
import rtsp.PeriodRunnable
import rtsp.RtspPeriod
import rtsp.RtspSource
import rtsp.SdpInfo
import rtsp.SessionClient
import rtsp.SessionInfo
import rtsp.SessionTiming
import rtsp.TrackDescription
import session.CallerInfo
import source.SampleBuffer
import stream.AsyncSource
import stream.ForwardingCollector
import stream.SourceCollector
import stream.WhileCollector
import streamguard.AbortSignal
import streamguard.CheckedCollector
import task.PendingTask
import telemetry.OtelLogStore
import telemetry.TelemetryComponent
import telemetry.TelemetryLogger
import transform.StreamTransform
import ts.ProgramStreamTimestamps
import ts.SectionAssembler
import ts.SectionConsumer
import ts.TrackIdSource
import ts.TransportStreamExtractor
import upstream.LoadableParser
import parsing.ParsableBytes as ByteReader
import util.ImageLoader
import util.TimeAdjuster
import util.Utils
import video.FrameListener

/**
 * Holds two objects whose roles depend on [kind]; each member only makes sense
 * for the kinds that set the objects it reads.
 */
@Suppress("UNCHECKED_CAST")
class MultiRoleWrapper : TimestampSearcher, SectionConsumer, ModeCallback, PlaylistParserFactory, ImageLoader,
    ResponseCallback, CodecAdapter, TelemetryComponent, AsyncSource, LoadableParser, OutputSink {

    /**
     * Selects the role and so the casts the methods expect; collect branches on it directly (21,
     * 22, anything else), while other methods rely on the constructor that set it.
     */
    @JvmField
    val kind: Int
    /**
     * First object of the role; buildIdentityMap replaces it with the merged bag.
     */
    @JvmField
    var obj1: Any? = null
    /**
     * Second object of the role; loadWithCache and resolveRequest overwrite it with the last
     * result, putIdentity creates it lazily and buildIdentityMap sets it back to null.
     */
    @JvmField
    var obj2: Any? = null

    /** Kind 13: reference + map, kind 14: list + map, otherwise a byte stream with a data writer on top. */
    constructor(kind: Int) {
        // Any kind other than 13 and 14 gets the stream pair, so serialize works only on such
        // instances; 512 is only the starting buffer size, and the stream grows past it.
        this.kind = kind
        if (kind == 13) {
            obj1 = AtomicReference<Any?>()
            obj2 = SmallArrayMap(0)
        } else if (kind != 14) {
            // The data writer wraps this same buffer, so bytes written through obj2 are read back
            // from obj1.
            val baos = ByteArrayOutputStream(512)
            obj1 = baos
            obj2 = DataOutputStream(baos)
        } else {
            // Kind 14 pairs an ordered topic list with a topic-to-list map, as getOrAddList and
            // findTimestamp expect.
            obj1 = ArrayList<Any?>()
            obj2 = HashMap<Any?, Any?>()
        }
    }

    /**
     * Leaves both objects null; the flag is ignored and only sets this signature apart from the
     * others.
     */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        this.kind = kind
        this.obj1 = null
        this.obj2 = null
    }

    constructor(obj1: Any?, kind: Int) {
        this.kind = kind
        this.obj1 = obj1
        this.obj2 = null
    }

    /** Note the order: [obj2] comes first. */
    constructor(obj2: Any?, obj1: Any?, kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        // Stores the arguments as given, so swapping the first two silently swaps the roles.
        this.kind = kind
        this.obj2 = obj2
        this.obj1 = obj1
    }

    constructor(owner: CacheOwner) {
        // Kind 7 starts with an empty map in obj1 and keeps the owner in obj2.
        this.kind = 7
        this.obj1 = HashMap<Any?, Any?>()
        this.obj2 = owner
    }

    constructor(request: RequestSpec, timeout: Duration) {
        // Kind 15 keeps the request and its timeout together.
        this.kind = 15
        @Suppress("UNUSED_VARIABLE")
        val defaultTimeout: Duration = Defaults.defaultTimeout
        this.obj1 = request
        this.obj2 = timeout
    }

    constructor(kind: Int, obj1: Any?, obj2: Any?) {
        this.kind = kind
        this.obj1 = obj1
        this.obj2 = obj2
    }

    constructor(status: CallStatus, value: Any?) {
        // The status must not be null and is checked before either field is set; value may be
        // null.
        this.kind = 19
        Guards.checkNotNull(status, "status")
        this.obj1 = status
        this.obj2 = value
    }

    constructor(timestampAdjuster: TimeAdjuster) {
        // Kind 1 pairs the timestamp adjuster with a reusable byte reader; searchTimestamp fills
        // the reader and onSeekFinished empties it.
        this.kind = 1
        this.obj1 = timestampAdjuster
        this.obj2 = ByteReader()
    }

    /** Kind 10: codec plus an optional holder of its loudness controller. */
    constructor(codec: MediaCodec, loudnessHolder: ObjectTriple?) {
        this.kind = 10
        this.obj1 = codec
        this.obj2 = loudnessHolder
        // Registration only happens from API 35, where LoudnessCodecController exists. With no
        // controller the codec is still recorded in the holder's set; with one, only when
        // addMediaCodec accepts it. checkState fails if the codec is already in the set, so one
        // codec must not be wrapped twice with the same holder.
        if (Build.VERSION.SDK_INT >= 35 && loudnessHolder != null) {
            val controller = loudnessHolder.third as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                Guards.checkState((loudnessHolder.first as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    /** Kind 5: colors and their stop positions. */
    constructor(colors: ArrayList<Int>, stops: ArrayList<Float>) {
        this.kind = 5
        // Both arrays take their size from colors, so stops must hold at least as many entries or
        // the copy throws IndexOutOfBoundsException; extra stops are dropped.
        val n = colors.size
        this.obj1 = IntArray(n)
        this.obj2 = FloatArray(n)
        for (i in 0 until n) {
            (this.obj1 as IntArray)[i] = colors[i]
            (this.obj2 as FloatArray)[i] = stops[i]
        }
    }

    constructor(c2: Int, c3: Int) {
        this.kind = 5
        // Two colors are placed at the ends, stops 0 and 1.
        this.obj1 = intArrayOf(c2, c3)
        this.obj2 = floatArrayOf(0.0f, 1.0f)
    }

    constructor(task: ScheduledTask, future: ScheduledFuture<*>) {
        this.kind = 20
        this.obj1 = task
        // The future must be non-null; the task is stored before this check and is not checked
        // itself.
        Guards.checkNotNull(future, "future")
        this.obj2 = future
    }

    constructor(c2: Int, c3: Int, c4: Int) {
        this.kind = 5
        // Three colors at 0, 0.5 and 1, so the middle one sits halfway.
        this.obj1 = intArrayOf(c2, c3, c4)
        this.obj2 = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(client: SessionClient) {
        // obj2 is the session client used by setupTracks and finishSeek; obj1 holds the handler
        // made for it.
        this.kind = 27
        this.obj2 = client
        this.obj1 = Utils.createHandler(null)
    }

    constructor(extractor: TransportStreamExtractor) {
        this.kind = 2
        this.obj2 = extractor
        // A four-byte bit reader that consume reuses for each four-byte program entry.
        this.obj1 = BitReader(ByteArray(4), 4)
    }

    /**
     * Writes one event as scheme id, a zero byte, value, a zero byte, duration and id as
     * big-endian 8-byte longs, then the raw message data. writeBytes keeps only the low byte of
     * each char. For scheme "a", value "b" and 3 message bytes the result is 1+1+1+1+8+8+3 = 23
     * bytes.
     */
    fun serialize(event: EventPayload): ByteArray? {
        val dos = obj2 as DataOutputStream
        val baos = obj1 as ByteArrayOutputStream
        // Clears earlier output so the returned array holds only this event.
        baos.reset()
        return try {
            dos.writeBytes(event.schemeIdUri)
            dos.writeByte(0)
            dos.writeBytes(event.value)
            dos.writeByte(0)
            dos.writeLong(event.durationMs)
            dos.writeLong(event.id)
            dos.write(event.messageData)
            dos.flush()
            baos.toByteArray()
        } catch (e: IOException) {
            // On an I/O error the exception goes to Failures.propagate and, if that returns, the
            // method gives null.
            Failures.propagate(e)
            null
        }
    }

    @Synchronized
    fun getOrAddList(topic: String): MutableList<Any?> {
        val topics = obj1 as ArrayList<Any?>
        if (!topics.contains(topic)) topics.add(topic)
        val map = obj2 as HashMap<Any?, Any?>
        var list = map[topic] as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            map[topic] = list
        }
        return list
    }

    @Synchronized
    fun findTimestamp(dataClass: Class<*>, resourceClass: Class<*>): java.util.ArrayList<Any?> {
        val result = ArrayList<Any?>()
        val topics = obj1 as ArrayList<*>
        for (topic in topics) {
            val list = (obj2 as HashMap<*, *>)[topic as String] as List<*>? ?: continue
            for (item in list) {
                val entry = item as DecoderEntry
                if (entry.dataClass.isAssignableFrom(dataClass) &&
                    resourceClass.isAssignableFrom(entry.resourceClass) &&
                    !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    /**
     * Decides in this order: a stored "auto_init" preference wins, then a boolean under the given
     * key in the manifest meta-data, then the flag held in obj2. ensureNotDeleted runs on the app
     * before each use of its context.
     */
    fun isAutoDataCollectionEnabled(): Boolean {
        val settings = obj1 as DataCollectionState
        val app = settings.app
        app.ensureNotDeleted()
        val contains = (app.applicationContext as Application)
            .getSharedPreferences("com.google.firebase.inappmessaging", 0)
            .contains("auto_init")
        val coreApp = settings.app
        // No stored preference, so the manifest and then the default flag decide.
        if (!contains) {
            coreApp.ensureNotDeleted()
            val context: Context = coreApp.applicationContext as Application
            // Only a value declared in the manifest overrides the default flag
            run manifestCheck@{
                // This first probe only checks that the key exists; a missing step or
                // NameNotFoundException leaves the block and falls through to obj2.
                try {
                    val packageManager = context.packageManager ?: return@manifestCheck
                    val applicationInfo = packageManager.getApplicationInfo(context.packageName, 128)
                        ?: return@manifestCheck
                    val metaData = applicationInfo.metaData ?: return@manifestCheck
                    if (!metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                        return@manifestCheck
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    return@manifestCheck
                }
                // The key was found, so this second read returns its boolean; the fallbacks to
                // true only apply if the lookup no longer finds it.
                coreApp.ensureNotDeleted()
                val appContext: Context = coreApp.applicationContext as Application
                try {
                    val packageManager = appContext.packageManager
                    if (packageManager != null) {
                        val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, 128)
                        if (applicationInfo != null) {
                            val metaData = applicationInfo.metaData
                            if (metaData != null &&
                                metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                                return applicationInfo.metaData.getBoolean("firebase_inapp_messaging_auto_data_collection_enabled")
                            }
                            return true
                        }
                    }
                    return true
                } catch (e: PackageManager.NameNotFoundException) {
                    return true
                }
            }
            // Reached only when the manifest has no such key.
            return (obj2 as AtomicBoolean).get()
        }
        coreApp.ensureNotDeleted()
        val sharedPreferences = (coreApp.applicationContext as Application)
            .getSharedPreferences("com.google.firebase.inappmessaging", 0)
        // The default true passed to getBoolean is used only if the entry disappeared between the
        // two checks.
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", true)
        }
        return true
    }

    /**
     * For a negative pid the permission is checked by package name through the PackageManager;
     * otherwise by pid and uid. Both results are compared with 0, the platform's granted value.
     */
    fun hasPermission(caller: CallerInfo, permission: String): Boolean {
        val pid = caller.pid
        val context = obj1 as Context
        if (if (pid < 0) context.packageManager.checkPermission(permission, caller.packageName) == 0
            else context.checkPermission(permission, pid, caller.uid) == 0) {
            return true
        }
        return false
    }

    /**
     * Reads the session range from w's SDP, builds one track per media description whose encoding
     * is in the list, starts a loader per track on the period, then publishes duration,
     * seekability and liveness on the source. A bad range or no playable track is reported to the
     * session listener and nothing is started.
     */
    fun setupTracks(w: MultiRoleWrapper) {
        val client = obj2 as SessionClient
        // Stays at SessionTiming.DEFAULT when the SDP has no range attribute.
        var timing = SessionTiming.DEFAULT
        val range = (w.obj2 as SdpInfo).attributes.get("range") as String?
        if (range != null) {
            try {
                timing = SessionTiming.parse(range)
            } catch (l: ParserError) {
                client.sessionListener.reportError("SDP format error.", l)
                return
            }
        }
        val uri = client.uri
        // The track array starts with 4 slots.
        ArgChecks.checkNonNegative(4, "initialCapacity")
        var tracks = arrayOfNulls<Any>(4)
        var index = 0
        var count = 0
        while (true) {
            val descriptions = (w.obj2 as SdpInfo).mediaDescriptions
            val size = descriptions.count
            if (index >= size) {
                break
            }
            val description = descriptions.get(index) as TrackDescription
            val encoding = com.bumptech.glide.f_2.I(description.rtpMap.mediaEncoding)
            val format = when (encoding) {
                "MPEG4-GENERIC" -> 0
                "L8" -> 1
                "AC3" -> 2
                "AMR" -> 3
                "L16" -> 4
                "VP8" -> 5
                "VP9" -> 6
                "H264" -> 7
                "H265" -> 8
                "OPUS" -> 9
                "PCMA" -> 10
                "PCMU" -> 11
                "MP4A-LATM" -> 12
                "AMR-WB" -> 13
                "MP4V-ES" -> 14
                "H263-1998" -> 15
                "H263-2000" -> 16
                else -> -1
            }
            // Only the encodings listed above get a track
            when (format) {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> {
                    val track = MediaTrack(w.obj1 as SessionInfo, description, uri)
                    val length = tracks.size
                    val newCount = count + 1
                    // The copy happens only when expandedCapacity returns more than the current
                    // length.
                    val capacity = CapacityMath.expandedCapacity(length, newCount)
                    if (capacity > tracks.size) {
                        tracks = Arrays.copyOf(tracks, capacity)
                    }
                    // count is the number of filled slots; unsupported descriptions leave no gaps
                    // because only added tracks advance it.
                    tracks[count] = track
                    count = newCount
                }
                else -> {}
            }
            index++
        }
        // Only the first count slots go into the list.
        val trackList = ImmutableLists.fromArray(count, tracks)
        val empty = trackList.isEmpty()
        val listener = client.sessionListener
        if (empty) {
            listener.reportError("No playable track.", null)
            return
        }
        val stopMs = timing.stopMs
        val period = listener.target as RtspPeriod
        for (i in 0 until trackList.count) {
            val track = trackList.get(i) as MediaTrack
            // The list position i becomes the loader's track index, so it counts supported tracks
            // only, not SDP descriptions.
            val wrapper = LoaderWrapper(period, track, i, period.channelFactory)
            period.loaderWrappers.add(wrapper)
            val loadable = wrapper.loadInfo.dataLoadable
            val callback = period.loaderCallback
            wrapper.loader.startLoading(loadable, callback, 0)
        }
        val source = period.sourceListener.source as RtspSource
        source.durationUs = Utils.msToUs(stopMs - timing.startMs)
        // A stop time equal to the unset marker -9223372036854775807 makes the session live and
        // not seekable; any other stop time makes it seekable and not live.
        source.isSeekable = !(stopMs == -9223372036854775807L)
        source.isLive = stopMs == -9223372036854775807L
        source.isPlaceholder = false
        source.refreshSourceInfo()
        // Set last, after refreshSourceInfo has run.
        client.hasUpdatedTimelineAndTracks = true
    }

    /**
     * Requires rtspState 2 and moves it to 1, clearing the pending pause. A seek queued in the
     * meantime (a position other than the unset marker) is then issued after conversion through
     * Utils.usToMs.
     */
    fun finishSeek() {
        val client = obj2 as SessionClient
        Guards.checkState(client.rtspState == 2)
        client.rtspState = 1
        client.hasPendingPause = false
        val pending = client.pendingSeekPositionUs
        if (pending != -9223372036854775807L) {
            client.seekTo(Utils.usToMs(pending))
        }
    }

    /**
     * Result code 0 hands the typeface to the callback; any other code is handed over instead.
     * Both go to the executor rather than being called here.
     */
    fun onTypefaceResult(result: FontLoadResult) {
        val executor = obj2 as HandlerExecutor
        val callback = obj1 as TypefaceCallback
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface = result.typeface
            executor.execute(CallbackTask(callback, typeface, 12, false))
            return
        }
        executor.execute(t0_2(callback, resultCode))
    }

    /**
     * Locks the map itself, so puts from several threads are serialized; a put with an equal key
     * replaces the stored list.
     */
    fun cacheTriple(key1: Class<*>, key2: Class<*>, key3: Class<*>, value: List<*>) {
        synchronized(obj2 as SmallArrayMap) {
            (obj2 as SmallArrayMap).put(ClassTripleKey(key1, key2, key3), value)
        }
    }

    /**
     * Collects the exception's message (empty when null), full stack trace, class name and thread
     * name as attributes, emits them as one FATAL record stamped with the current time, then
     * flushes to disk. A RuntimeException or IOException is logged and rethrown, so the caller
     * still sees the failure.
     */
    suspend fun saveCrashReport(thread: Thread, e: Throwable) {
        val logger = obj2 as TelemetryLogger
        try {
            logger.info("OtelCrashReporter: Starting to save crash report for " + e.javaClass.simpleName)
            val builder = AttributeMapBuilder(6)
            val message = e.message
            builder.put("exception.message", message ?: "")
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            e.printStackTrace(printWriter)
            printWriter.flush()
            val stackTrace = writer.toString()
            builder.put("exception.stacktrace", stackTrace)
            builder.put("exception.type", e.javaClass.name)
            builder.put("ossdk.exception.thread.name", thread.name)
            val attributes = builder.build()
            logger.debug("OtelCrashReporter: Creating log record with attributes...")
            val recordBuilder = (obj1 as OtelLogStore).newRecordBuilder()
            recordBuilder.setAllAttributes(attributes).setSeverity(SeverityLevel.FATAL).setTimestamp(Instant.now()).emit()
            (obj2 as TelemetryLogger).debug("OtelCrashReporter: Flushing crash report to disk...")
            (obj1 as OtelLogStore).flushToDisk()
            (obj2 as TelemetryLogger).info("OtelCrashReporter: \u2705 Crash report saved and flushed successfully to disk")
        } catch (e1: RuntimeException) {
            (obj2 as TelemetryLogger).error(
                "OtelCrashReporter: Failed to save crash report: " + e1.message + " - " + e1.javaClass.simpleName
            )
            throw e1
        } catch (e3: IOException) {
            (obj2 as TelemetryLogger).error("OtelCrashReporter: IO error saving crash report: " + e3.message)
            throw e3
        }
    }

    /**
     * Merges the pending overrides from putIdentity with the base bag. Base entries are copied
     * only where no override uses the same key object, so overrides win. The result becomes the
     * new base and the pending map is cleared. With nothing pending, the current bag is returned
     * unchanged.
     */
    fun buildIdentityMap(): AttributeBag {
        if (obj2 as IdentityHashMap<*, *>? != null) {
            for (entry in (obj1 as AttributeBag).data.entries) {
                if (!(obj2 as IdentityHashMap<Any?, Any?>).containsKey(entry.key)) {
                    (obj2 as IdentityHashMap<Any?, Any?>).put(entry.key as AttributeKey, entry.value)
                }
            }
            obj1 = AttributeBag(obj2 as IdentityHashMap<Any?, Any?>)
            obj2 = null
        }
        return obj1 as AttributeBag
    }

    fun putIdentity(key: AttributeKey, value: Any?) {
        // The pending map compares keys by identity, so two distinct key objects never collide
        // even when equal.
        if (obj2 as IdentityHashMap<*, *>? == null) {
            obj2 = IdentityHashMap<Any?, Any?>(1)
        }
        (obj2 as IdentityHashMap<Any?, Any?>)[key] = value
    }

    /**
     * Marks the task cancelled before cancelling the future without interrupting it, so a run
     * already in progress can see the flag.
     */
    fun cancelTask() {
        (obj1 as ScheduledTask).cancelled = true
        (obj2 as ScheduledFuture<*>).cancel(false)
    }

    /** Handles the back key release; null when the event is not one. */
    fun onBackKey(e: KeyEvent?): Boolean? {
        if (e != null && e.keyCode == 4 && e.action == 1) {
            val listener = obj2 as View.OnClickListener?
            if (listener != null) {
                // The click is reported with obj1 as the clicked view.
                listener.onClick(obj1 as ViewGroup)
                return true
            }
            // A back release with no listener gives false, not null, so the caller can tell an
            // unhandled back release from any other event.
            return false
        }
        return null
    }

    /**
     * Kind 21 emits obj1's block through a checked collector and then everything from obj2, one
     * after the other. Kind 22 collects obj1 through a forwarding collector that applies the
     * transform in obj2. Any other kind collects obj1 until the predicate in obj2 stops it.
     */
    override suspend fun collect(collector: SourceCollector) {
        when (kind) {
            21 -> {
                val safeCollector = CheckedCollector(collector, coroutineContext)
                try {
                    (obj1 as suspend (SourceCollector) -> Unit).invoke(safeCollector)
                } finally {
                    // Released in finally, so it runs even when the block throws; obj2 is
                    // collected only after a normal finish.
                    safeCollector.releaseIntercepted()
                }
                (obj2 as AsyncSource).collect(collector)
            }
            22 -> {
                // A fresh holder for each collection, so state from one collect does not reach the
                // next.
                val ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                (obj1 as MultiRoleWrapper).collect(ForwardingCollector(ref, collector, obj2 as StreamTransform))
            }
            else -> {
                val whileCollector = WhileCollector(obj2 as StepPredicate, collector)
                try {
                    (obj1 as MultiRoleWrapper).collect(whileCollector)
                } catch (e: AbortSignal) {
                    // Only the abort raised by this collector ends the collection normally
                    if (e.owner !== whileCollector) {
                        // An abort owned by another collector, such as a nested one, keeps
                        // propagating to its owner.
                        throw e
                    }
                }
            }
        }
    }

    /** collect, for Java callers that pass the continuation (CallbackDispatcher.collectAndAwait). */
    suspend fun runSuspending(collector: SourceCollector): Any? {
        // Returns Unit once collection completes; exceptions from collect pass through.
        collect(collector)
        return Unit
    }

    /**
     * Forwards to the wrapped callback first, then cancels the popup and fades out the action mode
     * view. It tells the app callback before clearing actionMode, and refreshes insets and the
     * back callback state last.
     */
    override fun onDestroyActionMode(mode: SupportMode) {
        (obj1 as ModeCallback).onDestroyActionMode(mode)
        val delegate = obj2 as CompatDelegate
        if (delegate.actionModePopup != null) {
            // Removes a pending show of the popup so it cannot appear after the mode has ended.
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val fadeAnim = delegate.fadeAnim
            // Any running fade is cancelled first so two animations do not both drive alpha.
            fadeAnim?.cancel()
            val anim = ViewHelpers.animate(delegate.actionModeView)
            anim.alpha(0.0f)
            delegate.fadeAnim = anim
            anim.setListener(FadeOutListener(this, 2))
        }
        (delegate.appCompatCallback as CompatCallback).onSupportActionModeFinished(delegate.actionMode)
        // Cleared only after the app callback was told about the finished mode.
        delegate.actionMode = null
        val subDecor = delegate.subDecor
        @Suppress("UNUSED_VARIABLE")
        val animators = ViewHelpers.animators
        subDecor.requestApplyInsets()
        delegate.updateBackInvokedCallbackState()
    }

    override fun onCreateActionMode(mode: SupportMode, menu: Menu): Boolean {
        return (obj1 as ModeCallback).onCreateActionMode(mode, menu)
    }

    override fun onPrepareActionMode(mode: SupportMode, menu: Menu): Boolean {
        // Insets are requested before the wrapped callback prepares the menu.
        val subDecor = (obj2 as CompatDelegate).subDecor
        @Suppress("UNUSED_VARIABLE")
        val animators = ViewHelpers.animators
        subDecor.requestApplyInsets()
        return (obj1 as ModeCallback).onPrepareActionMode(mode, menu)
    }

    override fun onActionItemClicked(mode: SupportMode, item: MenuItem): Boolean {
        return (obj1 as ModeCallback).onActionItemClicked(mode, item)
    }

    override fun onResponse(response: ServerResponse) {
        // use closes the body after accept returns or throws, so the receiver must finish with the
        // body inside accept. Successes go to obj2's receiver, while onError sends failures to
        // obj1's.
        response.body.use { body ->
            (obj2 as Receiver).accept(FetchResult(response, body))
        }
    }

    override fun onError(e: IOException) {
        (obj1 as Receiver).accept(e)
    }

    override fun runTask(task: PendingTask) {
        // Runs the task at once on the calling thread.
        task.run()
    }

    /**
     * Always false; no entry is handled.
     */
    override fun shouldHandle(entry: EventEntry): Boolean = false

    override fun onStreamStart(timestampAdjuster: TimeAdjuster, output: OutputSink, idGenerator: TrackIdSource) {}

    /** Reads a program association section and registers a reader for every program map PID. */
    override fun consume(data: ByteReader) {
        // Expects table id 0 with the section-syntax bit set; anything else is ignored.
        val extractor = obj2 as TransportStreamExtractor
        val readers = extractor.payloadReaders
        val bits = obj1 as BitReader
        // After six more header bytes, each four-byte entry holds a 16-bit program number, 3
        // reserved bits and a 13-bit PID. Program 0 is skipped. Other PIDs get a section reader
        // for their program map unless one is already registered, and each new one increments
        // remainingPmts.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() and 0x80) != 0) {
            data.skipBytes(6)
            // Example: 12 bytes left give 3 entries; integer division drops a trailing partial
            // entry.
            val programCount = data.bytesLeft() / 4
            for (i in 0 until programCount) {
                data.readBytes(0, 4, bits.data)
                bits.setPosition(0)
                val programNumber = bits.readBits(16)
                bits.skipBits(3)
                if (programNumber == 0) {
                    bits.skipBits(13)
                } else {
                    val pid = bits.readBits(13)
                    if (readers.get(pid) == null) {
                        readers.put(pid, SectionAssembler(ProgramMapReader(extractor, pid)))
                        extractor.remainingPmts++
                    }
                }
            }
            // Unless mode is 2, the reader at PID 0 is removed from readers after this section.
            if (extractor.mode != 2) {
                readers.remove(0)
            }
        }
    }

    /**
     * Peeks up to 20000 bytes from the current position and looks for pack headers, adjusting each
     * timestamp through obj1. The scan ends at the first pack past the target, or at one less than
     * 100000 below it. If every pack is earlier, the result points after the last one.
     */
    override fun searchTimestamp(input: ExtractorInputSource, targetTimestamp: Long): SearchResult {
        val position = input.getPosition()
        // Example: length 50000 at position 40000 searches 10000 bytes; at position 0 it stops at
        // 20000.
        val bytesToSearch = Math.min(20000L, input.getLength() - position).toInt()
        val buffer = obj2 as ByteReader
        buffer.reset(bytesToSearch)
        input.peekFully(0, bytesToSearch, buffer.data)
        var endOfLastPack = -1
        var startOfLastPack = -1
        var lastScr = -9223372036854775807L
        while (buffer.bytesLeft() >= 4) {
            // 442 is the pack start code
            if (ByteScanner.readIntAt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scr = ProgramStreamTimestamps.readScr(buffer)
            if (scr != -9223372036854775807L) {
                val adjusted = (obj1 as TimeAdjuster).adjustTimestamp(scr)
                if (adjusted > targetTimestamp) {
                    if (lastScr == -9223372036854775807L) {
                        // Even the first timestamp in the window is past the target, so the result
                        // carries that timestamp and the window start.
                        return SearchResult(-1, adjusted, position)
                    }
                    // The target lies between the previous pack and this one, so the previous
                    // pack's start is returned.
                    return SearchResult(0, -9223372036854775807L, position + startOfLastPack)
                }
                // Position just after this pack's start code.
                startOfLastPack = buffer.position
                // Example: target 500000 and adjusted 450000 give 550000 > 500000, so this pack is
                // close enough and its position is returned.
                if (adjusted + 100000L > targetTimestamp) {
                    return SearchResult(0, -9223372036854775807L, position + startOfLastPack)
                }
                lastScr = adjusted
            }
            val limit = buffer.limit
            // Skips the rest of the pack: header, optional system header and PES packets
            run skipPack@{
                // Fewer than 10 bytes cannot hold the rest of the header, so the scan jumps to the
                // end of the window.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                } else {
                    buffer.skipBytes(9)
                    // The low three bits give the stuffing count; a byte ending in binary 101
                    // means 5 stuffing bytes.
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit)
                    } else {
                        buffer.skipBytes(stuffingLength)
                        if (buffer.bytesLeft() >= 4) {
                            // 443 is the system header start code
                            if (ByteScanner.readIntAt(buffer.position, buffer.data) == 443) {
                                buffer.skipBytes(4)
                                val headerLength = buffer.readUnsignedShort()
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit)
                                    return@skipPack
                                }
                                buffer.skipBytes(headerLength)
                            }
                            while (buffer.bytesLeft() >= 4) {
                                val nextStartCode = ByteScanner.readIntAt(buffer.position, buffer.data)
                                // Stops at the next pack header, at code 441, or at any word whose
                                // first three bytes are not 00 00 01; every other word is taken as
                                // a packet start code.
                                if (nextStartCode == 442 || nextStartCode == 441 || (nextStartCode ushr 8) != 1) {
                                    break
                                }
                                buffer.skipBytes(4)
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit)
                                    break
                                }
                                val pesLength = buffer.readUnsignedShort()
                                // The jump is capped at the limit, so a length running past the
                                // window ends the loop.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + pesLength))
                            }
                        } else {
                            buffer.setPosition(limit)
                        }
                    }
                }
            }
            // Position after the whole pack, used when no later pack reaches the target.
            endOfLastPack = buffer.position
        }
        if (lastScr != -9223372036854775807L) {
            // Every timestamp was below the target: the last one is returned with the end of its
            // pack.
            return SearchResult(-2, lastScr, position + endOfLastPack)
        }
        // No pack with a timestamp was found in the window.
        return SearchResult.NO_MATCH
    }

    override fun onSeekFinished() {
        val buffer = obj2 as ByteReader
        val empty = Utils.EMPTY_BYTES
        // Drops the buffered bytes so a search after a seek does not see stale data.
        buffer.reset(empty.size, empty)
    }

    /**
     * Every id and type gets the same buffer.
     */
    override fun getTrackOutput(id: Int, type: Int): TrackSink = obj1 as SampleBuffer

    override fun onSeekMapReady(seekMap: SeekTable) {}

    override fun postUpdate() {
        val period = obj2 as RtspPeriod
        // Posted rather than run here, so the update runs through the period's handler.
        period.handler.post(PeriodRunnable(period, 0))
    }

    /**
     * Remembers only the last request: a byte-for-byte equal array returns the stored future
     * instead of loading again, and any other request replaces the entry.
     */
    override fun loadWithCache(bytes: ByteArray): ListenableFuture<*> {
        val holder = obj2 as ObjectTriple?
        if (holder != null) {
            val cached = holder.first as ByteArray?
            if (cached != null && Arrays.equals(cached, bytes)) {
                return (obj2 as ObjectTriple).third as ListenableFuture<*>
            }
        }
        val result = (obj1 as SourceImageLoader).loadWithCache(bytes)
        obj2 = ObjectTriple(bytes, result)
        return result
    }

    /**
     * Checks the remembered request first by artwork URI, then by artwork bytes; a hit returns the
     * stored future. When the loader returns null, the remembered entry is left untouched.
     */
    override fun resolveRequest(metadata: MediaInfo): ListenableFuture<*>? {
        val holder = obj2 as ObjectTriple?
        if (holder != null) {
            val cachedUri = holder.second as Uri?
            if (cachedUri != null && cachedUri == metadata.artworkUri) {
                return (obj2 as ObjectTriple).third as ListenableFuture<*>
            }
            val cachedBytes = holder.first as ByteArray?
            if (cachedBytes != null && Arrays.equals(cachedBytes, metadata.artworkData)) {
                return (obj2 as ObjectTriple).third as ListenableFuture<*>
            }
        }
        val result = (obj1 as SourceImageLoader).resolveRequest(metadata) ?: return null
        obj2 = ObjectTriple(metadata, result)
        return result
    }

    @Throws(IOException::class)
    override fun resolveManifest(uri: Uri, input: SourceInputStream): Any {
        val manifest = (obj1 as LoadableParser).resolveManifest(uri, input) as TrimmableManifest
        // A null or empty key list keeps the full manifest.
        val streamKeys = obj2 as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) manifest.copy(streamKeys) as TrimmableManifest else manifest
    }

    override fun createWithRange(multivariantPlaylist: MultivariantPlaylist, previousMediaPlaylist: MediaPlaylist?): LoadableParser {
        // Wraps the new parser in kind 25 with the same stream keys, so the filtering in
        // resolveManifest carries over.
        return MultiRoleWrapper(
            25,
            (obj1 as PlaylistParserFactory).createWithRange(multivariantPlaylist, previousMediaPlaylist),
            obj2 as List<*>?
        )
    }

    override fun duplicate(): LoadableParser {
        return MultiRoleWrapper(25, (obj1 as PlaylistParserFactory).duplicate(), obj2 as List<*>?)
    }

    override fun subscribeToParameters(list: ArrayList<*>) {
        (obj1 as MediaCodec).subscribeToVendorParameters(list as java.util.ArrayList<String>)
    }

    override fun unsubscribeFromParameters(list: ArrayList<*>) {
        (obj1 as MediaCodec).unsubscribeFromVendorParameters(list as java.util.ArrayList<String>)
    }

    override fun getInputBuffer(index: Int): ByteBuffer? =
        (obj1 as MediaCodec).getInputBuffer(index)

    override fun getOutputBuffer(index: Int): ByteBuffer? =
        (obj1 as MediaCodec).getOutputBuffer(index)

    /**
     * Data always starts at offset 0 of the input buffer.
     */
    override fun queueInput(index: Int, size: Int, pts: Long, flags: Int) =
        (obj1 as MediaCodec).queueInputBuffer(index, 0, size, pts, flags)

    override fun queueSecureInput(index: Int, info: CryptoHolder, pts: Long, flags: Int) {
        (obj1 as MediaCodec).queueSecureInputBuffer(index, 0, info.frameworkCryptoInfo, pts, flags)
    }

    /**
     * false releases the buffer without rendering it.
     */
    override fun releaseOutput(index: Int) {
        (obj1 as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun releaseOutputAt(index: Int, renderTimestampNs: Long) =
        (obj1 as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)

    /**
     * Frame callbacks arrive on the given handler through FrameRenderedRelay, which receives this
     * adapter and the listener.
     */
    override fun setFrameListener(listener: FrameListener, handler: Handler) {
        (obj1 as MediaCodec).setOnFrameRenderedListener(FrameRenderedRelay(this, listener, 1), handler)
    }

    /**
     * Timeout 0 makes this non-blocking; a negative index means no buffer is free.
     */
    override fun dequeueInputIndex(): Int =
        (obj1 as MediaCodec).dequeueInputBuffer(0L)

    /**
     * Non-blocking. The buffers-changed notice is consumed by retrying, so callers get a buffer
     * index or one of the other info codes.
     */
    override fun dequeueOutput(info: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            index = (obj1 as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return index
    }

    override fun getOutputFormat(): MediaFormat =
        (obj1 as MediaCodec).outputFormat

    override fun setParameters(params: Bundle) =
        (obj1 as MediaCodec).setParameters(params)

    override fun setSurface(surface: Surface) {
        (obj1 as MediaCodec).setOutputSurface(surface)
    }

    override fun setScalingMode(mode: Int) =
        (obj1 as MediaCodec).setVideoScalingMode(mode)

    override fun detachSurface() =
        (obj1 as MediaCodec).detachOutputSurface()

    override fun flush() =
        (obj1 as MediaCodec).flush()

    /**
     * On API 30 to 32 the codec is stopped before release. If stop throws, the codec is still
     * unregistered from loudness control (API 35 and up) and released before the error is
     * rethrown. Otherwise the same two steps run in the same order.
     */
    override fun release() {
        val loudnessHolder = obj2 as ObjectTriple?
        val codec = obj1 as MediaCodec
        val sdk: Int
        try {
            sdk = Build.VERSION.SDK_INT
            if (sdk >= 30 && sdk < 33) {
                codec.stop()
            }
        } catch (e: Throwable) {
            if (Build.VERSION.SDK_INT >= 35 && loudnessHolder != null) {
                loudnessHolder.unregisterCodec(codec)
            }
            codec.release()
            throw e
        }
        // Unregistering uses the same API 35 and holder condition as the constructor's
        // registration, and comes before release.
        if (sdk >= 35 && loudnessHolder != null) {
            loudnessHolder.unregisterCodec(codec)
        }
        codec.release()
    }
}
