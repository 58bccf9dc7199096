/*
 * Holds four untyped slots whose meaning is fixed by the constructor that sets kind, and each
 * group of methods reads those slots with the casts for its own kind, so calling a method on a
 * holder built for another kind fails at the first cast. The subtitle paths (kind 2, and kind 10
 * through the else branch) reuse two ParsableByteArray buffers and a lazily created Inflater
 * across parse calls, decode one packet into bitmap cues and hand them to the consumer in one
 * CuesWithTiming. The session path (kind 11) guards two ArrayMaps with the primary monitor, queues
 * SessionTask callbacks per controller and posts them to the session handler. Other kinds cover
 * view-type mapping, action-mode wrapping, route-descriptor building, weighted base-URL selection,
 * weak resource references, one-time store initialisation and socket access.
 */
package app.dispatch3

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.BaseBundle
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.a1
import androidx.lifecycle.b1_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.y0_2
import app.audio.OutputCapabilities
import app.audio.SinkDefaults
import app.audio.StreamEventCallback
import app.audio.events.AudioListener
import app.actor.MessageHandler
import app.base.FlagSetBuilder
import app.base.HostActivity
import app.cache.UpstreamSink
import app.checks.Assertions
import app.collect.ImmutableList
import app.collect.Iterables
import app.collect.RegularImmutableList
import app.collection.ArrayMap
import app.collection.LongSparseArray
import app.collection.SimpleArrayMap
import app.common.CompletionAction
import app.common.Strings
import app.callbacks.CompatUtils
import app.compat.CountHolder
import app.compute.ComputeTask
import app.crypto.EncryptedDataSink
import app.dash.BaseUrl
import app.dash.sort.OrderingComparator
import app.datasink.DataSink
import app.datasink.DataSinkFactory
import app.datastore.InitLockBlock
import app.datastore.StoreImpl
import app.datastore.StoreState
import app.dispatch.ControllerCallbackRunnable
import app.emoji.EmojiMetadata
import app.emoji.EmojiNode
import app.emoji.flatbuffer.MetadataList
import app.errors.ErrorHelper
import app.futures.FutureSequencer
import app.imagecache.EngineResource
import app.imagecache.ResourceListener
import app.imagecache.ResourceWeakReference
import app.imagecache.key.Key
import app.io.Sink
import app.io.Source
import app.io.StreamSocket
import app.io.socket.SocketSink
import app.io.socket.SocketSource
import app.layout.FlagTable
import app.loader.ValueLoader
import app.logging.LogHelper
import app.media.bits.ParsableBitArray
import app.media.common.Consumer
import app.media.common.LegacySubtitleUtil
import app.media.common.MediaLog
import app.media.common.MediaUtil
import app.media.common.ParsableByteArray
import app.media.cue.Cue
import app.media.pgs.PgsCueBuilder
import app.media.text.CuesWithTiming
import app.media.text.OutputOptions
import app.media.text.Subtitle
import app.media.text.SubtitleParser
import app.media.vobsub.VobsubCueBuilder
import app.playback.player.PlayerCommands
import app.playback.player.PlayerState
import app.playback.session.Checks
import app.playback.session.CommandChecks
import app.playback.session.ControllerInfo
import app.playback.session.PlayerCommandsChange
import app.playback.session.PlayerInfo
import app.playback.session.SessionCommand
import app.playback.session.SessionCommandGroup
import app.playback.session.SessionImpl
import app.playback.session.SessionRunnable
import app.playback.session.SessionState
import app.playback.session.SessionTask
import app.recycler.AdapterWrapper
import app.recycler.ViewTypeLookup
import app.recycler.ViewTypeStorage
import app.router.RouteDescriptor
import app.rpc.LoadBalancerRegistry
import app.rpc.internal.AutoConfiguredLoadBalancerFactory
import app.rpc.internal.ChannelState
import app.rpc.internal.ConfigDefaults
import app.rpc.internal.LoadBalancerHelper
import app.rpc.internal.MapFactory
import app.segments.SegmentReference
import app.sync.LockObject
import app.tasks.TaskRunnable
import app.threads.NamedThreadFactory
import app.util.Logger2
import app.view.ActionModeCallback
import app.view.ActionModeWrapper
import app.view.SupportActionMode
import app.view.menu.MenuBuilder
import app.view.menu.MenuItemWrapper
import app.view.menu.MenuWrapper
import app.view.support.SupportMenuItem
import app.viewmodel.CreationExtras
import app.viewmodel.MutableCreationExtras
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Function
import java.util.zip.Inflater
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Shared holder whose behaviour depends on [kind]; each kind backs a different component
 * and uses the four slots for its own state.
 */
class MultiTypeHolder : SubtitleParser, DataSinkFactory, ViewTypeLookup, StreamSocket, ActionModeCallback {
    /**
     * Set exactly once by whichever constructor runs; parse, parseToLegacySubtitle,
     * getCueReplacementBehavior and toString branch on it, while every other method simply assumes
     * the holder was built by the constructor of its kind.
     */
    @JvmField
    val kind: Int

    /**
     * Kind-specific: for kind 11 it is the plain object every ControllerInfo lookup synchronizes
     * on, for the subtitle kinds the input ParsableByteArray, for kind 15 the wrapped
     * ActionMode.Callback, for kind 9 the excluded-location map and for kind 25 the Mutex.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Kind-specific: for kind 11 the map from key to ControllerInfo, for the subtitle kinds the
     * buffer that receives inflated data, for kind 5 the global-to-local view-type map, for kind 9
     * the excluded-priority map and for kind 6 the code-point char array.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind-specific: for kind 11 the map from ControllerInfo to SessionState, for the subtitle
     * kinds the cue builder, for kind 15 the ActionModeWrapper list, for kind 20 the control
     * filters and for kind 9 the cache of earlier weighted picks.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Kind-specific: for the subtitle kinds the Inflater created on first parse, for kind 11 a
     * WeakReference to the SessionImpl, for kind 15 the menu-to-wrapper map, for kind 9 the Random
     * and for kind 25 the StoreImpl.
     */
    @JvmField
    var quaternary: Any? = null

    /** The executor that its queued messages are consumed on (app/dispatch/DispatchRunnable kind 11). */
    @JvmField
    var executor: Any? = null

    /**
     * Builds the kind 6 lookup from a metadata list: secondary receives two chars per entry
     * holding that entry's id as UTF-16, and tertiary becomes the root node into which every entry
     * is inserted.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        kind = 6
        quaternary = typeface
        primary = metadataList
        tertiary = EmojiNode(1024)
        // The field at vtable slot 6 stores a relative offset; adding its own position gives the
        // vector start, whose first int is the entry count, and a zero slot offset means the field
        // is absent so the count is 0.
        val listOffset = metadataList.vtableOffset(6)
        val listLength: Int
        if (listOffset != 0) {
            val vectorOffset = listOffset + metadataList.bbPos
            val vectorStart = (metadataList.bb as ByteBuffer).getInt(vectorOffset) + vectorOffset
            listLength = (metadataList.bb as ByteBuffer).getInt(vectorStart)
        } else {
            listLength = 0
        }
        // Two chars per entry because a code point may need a surrogate pair; with no entries the
        // array is empty.
        secondary = CharArray(listLength * 2)
        // Same read as above, so count always equals listLength and the loop fills exactly the
        // slots the array was sized for.
        val countOffset = metadataList.vtableOffset(6)
        val count: Int
        if (countOffset != 0) {
            val vectorOffset = countOffset + metadataList.bbPos
            val vectorStart = (metadataList.bb as ByteBuffer).getInt(vectorOffset) + vectorOffset
            count = (metadataList.bb as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = EmojiMetadata(this, index)
            val idItem = metadata.getMetadataItem()
            val idOffset = idItem.vtableOffset(4)
            Character.toChars(
                if (idOffset != 0) (idItem.bb as ByteBuffer).getInt(idOffset + idItem.bbPos) else 0,
                secondary as CharArray,
                index * 2
            )
            val lengthItem = metadata.getMetadataItem()
            // Slot 16 of the entry holds the code-point vector; its length is read with the same
            // relative-offset step as the list length.
            val lengthOffset = lengthItem.vtableOffset(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorOffset = lengthOffset + lengthItem.bbPos
                val vectorStart = (lengthItem.bb as ByteBuffer).getInt(vectorOffset) + vectorOffset
                codepointsLength = (lengthItem.bb as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            com.bumptech.glide.d_2.b("invalid metadata codepoint length", codepointsLength > 0)
            val root = tertiary as EmojiNode
            val endItem = metadata.getMetadataItem()
            val endOffset = endItem.vtableOffset(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorOffset = endOffset + endItem.bbPos
                val vectorStart = (endItem.bb as ByteBuffer).getInt(vectorOffset) + vectorOffset
                endLength = (endItem.bb as ByteBuffer).getInt(vectorStart)
            } else {
                endLength = 0
            }
            // The range passed is 0 to endLength - 1, so an entry with three code points is
            // inserted spanning 0..2; the length is read a third time with the same slot 16 logic.
            root.put(metadata, 0, endLength - 1)
        }
    }

    private fun releaseResources() {}

    private fun clearListeners() {}

    /**
     * Both branches point the shared input buffer at data[offset, offset + length), switch to
     * inflated bytes when the packet is compressed, decode one packet into at most its cues and
     * deliver them through output exactly once per call.
     */
    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: OutputOptions,
        output: Consumer<CuesWithTiming>
    ) {
        // Kind 2 is the PGS path using PgsCueBuilder; every other kind falls into the VobSub path,
        // which needs the VobsubCueBuilder that the kind 10 constructor sets up.
        when (kind) {
            2 -> {
                val pgs = tertiary as PgsCueBuilder
                val inflated = secondary as ParsableByteArray
                val buffer = primary as ParsableByteArray
                // Setting the limit to offset + length before moving to offset makes every later
                // read stop at the end of the caller's window rather than the array's end.
                buffer.reset(offset + length, data)
                buffer.setPosition(offset)
                // Created once and kept in quaternary, so later parse calls reuse the same
                // Inflater.
                if (quaternary == null) {
                    quaternary = Inflater()
                }
                val inflater = quaternary as Inflater
                // The buffer is switched to the inflated data only when bytes remain, the first
                // byte is 120 and MediaUtil.inflate returns true; otherwise the raw bytes are
                // parsed unchanged.
                if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && MediaUtil.inflate(buffer, inflated, inflater)) {
                    val inflatedData = inflated.data
                    buffer.reset(inflated.limit, inflatedData)
                }
                // All builder state is cleared at the start of every packet, so no palette, plane
                // or partial bitmap carries over from the previous call.
                pgs.planeWidth = 0
                val colors = pgs.colors
                val bitmapData = pgs.bitmapData
                pgs.planeHeight = 0
                pgs.bitmapX = 0
                pgs.bitmapY = 0
                pgs.bitmapWidth = 0
                pgs.bitmapHeight = 0
                bitmapData.resetLimit(0)
                pgs.colorsSet = false
                val cues = ArrayList<Any?>()
                // Each section has a 1-byte type and a 2-byte length, so fewer than 3 remaining
                // bytes ends the packet.
                while (buffer.bytesLeft() >= 3) {
                    val limit = buffer.limit
                    val sectionType = buffer.readUnsignedByte()
                    val sectionLength = buffer.readUnsignedShort()
                    val nextSectionPosition = buffer.position + sectionLength
                    var cue: Cue?
                    if (nextSectionPosition > limit) {
                        buffer.setPosition(limit)
                        cue = null
                    } else {
                        // Every type other than 128 only updates the builder; type 128 closes the
                        // set and is the only place a cue can be produced.
                        if (sectionType != 128) {
                            when (sectionType) {
                                20 -> {
                                    // Palette: YCrCb entries converted to ARGB.
                                    if (sectionLength % 5 == 2) {
                                        buffer.skipBytes(2)
                                        Arrays.fill(colors, 0)
                                        val entryCount = sectionLength / 5
                                        for (entry in 0 until entryCount) {
                                            val index = buffer.readUnsignedByte()
                                            val luma = buffer.readUnsignedByte()
                                            val cr = buffer.readUnsignedByte()
                                            val cb = buffer.readUnsignedByte()
                                            val alpha = buffer.readUnsignedByte()
                                            val y = luma.toDouble()
                                            val crOffset = (cr - 128).toDouble()
                                            val cbOffset = (cb - 128).toDouble()
                                            // Worked example: luma 100, cr 128, cb 128, alpha 255
                                            // give zero chroma offsets, so R = G = B = 100 and
                                            // colors[index] becomes 0xFF646464; constrainValue
                                            // clamps each channel to 0..255.
                                            val upperBits = (alpha shl 24) or
                                                (MediaUtil.constrainValue((1.402 * crOffset + y).toInt(), 0, 255) shl 16) or
                                                (MediaUtil.constrainValue((y - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8)
                                            colors[index] = MediaUtil.constrainValue((cbOffset * 1.772 + y).toInt(), 0, 255) or upperBits
                                        }
                                        pgs.colorsSet = true
                                    }
                                }
                                21 -> run bitmapSection@{
                                    // A section too short to hold its 4 header bytes is ignored
                                    // and leaves the builder unchanged.
                                    if (sectionLength < 4) {
                                        return@bitmapSection
                                    }
                                    buffer.skipBytes(3)
                                    // The high bit of the flag byte marks the first fragment,
                                    // which also carries the total length and the bitmap size.
                                    val isBaseSection = (0x80 and buffer.readUnsignedByte()) != 0
                                    var remaining = sectionLength - 4
                                    if (isBaseSection) {
                                        if (remaining < 7) {
                                            return@bitmapSection
                                        }
                                        // totalLength includes the 4 bytes of width and height,
                                        // hence the subtraction, and remaining drops by 11 for the
                                        // 4 header, 3 length and 4 size bytes.
                                        var totalLength = buffer.readUnsignedInt24()
                                        if (totalLength < 4) {
                                            return@bitmapSection
                                        }
                                        pgs.bitmapWidth = buffer.readUnsignedShort()
                                        pgs.bitmapHeight = buffer.readUnsignedShort()
                                        totalLength -= 4
                                        // Example: a first fragment with sectionLength 100 and
                                        // totalLength 500 sets the data limit to 496 and copies 89
                                        // bytes; a later fragment with sectionLength 200 copies up
                                        // to 196 more.
                                        bitmapData.resetLimit(totalLength)
                                        remaining = sectionLength - 11
                                    }
                                    val position = bitmapData.position
                                    val dataLimit = bitmapData.limit
                                    // The copy is capped at the space left in bitmapData so
                                    // fragments never write past its limit; before any first
                                    // fragment the limit is 0 and nothing is copied.
                                    if (position < dataLimit && remaining > 0) {
                                        val bytesToRead = Math.min(remaining, dataLimit - position)
                                        buffer.readBytes(position, bytesToRead, bitmapData.data)
                                        bitmapData.setPosition(position + bytesToRead)
                                    }
                                }
                                22 -> {
                                    // Shorter sections are ignored; the 11 skipped bytes lie
                                    // between the plane size and the bitmap position.
                                    if (sectionLength >= 19) {
                                        pgs.planeWidth = buffer.readUnsignedShort()
                                        pgs.planeHeight = buffer.readUnsignedShort()
                                        buffer.skipBytes(11)
                                        pgs.bitmapX = buffer.readUnsignedShort()
                                        pgs.bitmapY = buffer.readUnsignedShort()
                                    }
                                }
                                else -> {}
                            }
                            cue = null
                        } else {
                            // A cue is built only when both plane and bitmap sizes are known, the
                            // palette was set and bitmapData was filled exactly to its limit, so a
                            // set with missing fragments yields no cue.
                            if (pgs.planeWidth != 0 && pgs.planeHeight != 0 && pgs.bitmapWidth != 0 && pgs.bitmapHeight != 0 &&
                                bitmapData.limit != 0 && bitmapData.position == bitmapData.limit && pgs.colorsSet
                            ) {
                                bitmapData.setPosition(0)
                                val pixelCount = pgs.bitmapWidth * pgs.bitmapHeight
                                val argb = IntArray(pixelCount)
                                var pixel = 0
                                // A nonzero byte is one pixel of that palette index; a zero byte
                                // introduces a switch byte describing a run.
                                while (pixel < pixelCount) {
                                    val colorIndex = bitmapData.readUnsignedByte()
                                    val nextPixel: Int
                                    if (colorIndex != 0) {
                                        nextPixel = pixel + 1
                                        argb[pixel] = colors[colorIndex]
                                    } else {
                                        val switchBits = bitmapData.readUnsignedByte()
                                        // A zero switch byte consumes two bytes and writes no
                                        // pixel; the loop continues at the same pixel.
                                        if (switchBits == 0) {
                                            continue
                                        }
                                        // Bit 0x40 selects a 14-bit length using the next byte,
                                        // otherwise 6 bits; bit 0x80 reads an explicit palette
                                        // index, otherwise colors[0] is used. For example 0x03
                                        // paints 3 pixels of colors[0], 0x83 then 5 paints 3 of
                                        // colors[5], and 0x41 then 0x00 paints 256 of colors[0].
                                        val runLength = if ((switchBits and 0x40) == 0) {
                                            switchBits and 0x3f
                                        } else {
                                            ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                        }
                                        val runColor = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                        nextPixel = runLength + pixel
                                        // A run reaching past pixelCount makes Arrays.fill throw
                                        // ArrayIndexOutOfBoundsException.
                                        Arrays.fill(argb, pixel, nextPixel, runColor)
                                    }
                                    pixel = nextPixel
                                }
                                val bitmap = Bitmap.createBitmap(argb, pgs.bitmapWidth, pgs.bitmapHeight, Bitmap.Config.ARGB_8888)
                                val bitmapX = pgs.bitmapX.toFloat()
                                val planeWidth = pgs.planeWidth.toFloat()
                                val bitmapY = pgs.bitmapY.toFloat()
                                val planeHeight = pgs.planeHeight.toFloat()
                                // Position and size are fractions of the plane: with a 1920x1080
                                // plane and a 960x100 bitmap at (480, 900), the left edge is 0.25,
                                // the top about 0.833, the width 0.5 and the height about 0.093.
                                val widthFraction = pgs.bitmapWidth / planeWidth
                                val heightFraction = pgs.bitmapHeight / planeHeight
                                cue = Cue(
                                    null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                                    Int.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, false, -16777216,
                                    Int.MIN_VALUE, 0.0f, 0
                                )
                            } else {
                                cue = null
                            }
                            // Cleared after every end section, whether or not a cue was built, so
                            // the next display set starts empty.
                            pgs.planeWidth = 0
                            pgs.planeHeight = 0
                            pgs.bitmapX = 0
                            pgs.bitmapY = 0
                            pgs.bitmapWidth = 0
                            pgs.bitmapHeight = 0
                            bitmapData.resetLimit(0)
                            pgs.colorsSet = false
                        }
                        // Always resumes at the declared section end, so short or skipped reads
                        // inside a section never misalign the next header.
                        buffer.setPosition(nextSectionPosition)
                    }
                    if (cue != null) {
                        cues.add(cue)
                    }
                }
                // Every cue found in the packet goes out in one CuesWithTiming, even when the list
                // is empty.
                output.accept(CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L))
                return
            }
            else -> {
                // Same buffer setup and optional inflation as the PGS branch, using this kind's
                // own slots.
                val buffer = primary as ParsableByteArray
                buffer.reset(offset + length, data)
                buffer.setPosition(offset)
                val inflated = secondary as ParsableByteArray
                val vobsub = tertiary as VobsubCueBuilder
                if (quaternary == null) {
                    quaternary = Inflater()
                }
                val inflater = quaternary as Inflater
                if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && MediaUtil.inflate(buffer, inflated, inflater)) {
                    val inflatedData = inflated.data
                    buffer.reset(inflated.limit, inflatedData)
                }
                // Per-packet state is cleared here, while palette and plane size, read once in the
                // kind 10 constructor, persist across calls.
                vobsub.hasColors = false
                vobsub.boundingBox = null
                vobsub.dataOffset0 = -1
                vobsub.dataOffset1 = -1
                val packetSize = buffer.bytesLeft()
                val cue: Cue?
                if (packetSize >= 2 && buffer.readUnsignedShort() == packetSize) {
                    // Without a palette or plane size the control sequences are not read; the
                    // later check then also yields a null cue.
                    if (vobsub.palette == null) {
                        MediaLog.warn("VobsubParser", "Skipping SPU (no palette)")
                    } else if (!vobsub.hasPlane) {
                        MediaLog.warn("VobsubParser", "Skipping SPU (no plane)")
                    } else {
                        // packetStart is the position of the size field, and the control offset
                        // read next is relative to it.
                        val packetStart = buffer.position - 2
                        buffer.setPosition(buffer.readUnsignedShort() + packetStart)
                        var hasNextSequence: Boolean
                        do {
                            if (buffer.bytesLeft() < 4) {
                                hasNextSequence = false
                            } else {
                                val sequenceStart = buffer.position
                                buffer.skipBytes(2)
                                // The next-sequence offset is also relative to packetStart; a
                                // sequence pointing at itself or at or past the limit is the last,
                                // which stops the do-while from looping forever.
                                val nextSequence = buffer.readUnsignedShort() + packetStart
                                hasNextSequence = nextSequence != sequenceStart && nextSequence < buffer.limit
                                val sequenceEnd = if (hasNextSequence) nextSequence else buffer.limit
                                var parsing = true
                                // Commands are read until a 255 byte, an unknown or incomplete
                                // command, or the end of the sequence.
                                while (buffer.position < sequenceEnd && parsing) {
                                    val colors = vobsub.colors
                                    val command = buffer.readUnsignedByte()
                                    if (command != 255) {
                                        when (command) {
                                            // Commands 0 to 2 carry no operands and are simply
                                            // skipped.
                                            0, 1, 2 -> {
                                                parsing = true
                                                continue
                                            }
                                            3 -> {
                                                if (buffer.bytesLeft() < 2) {
                                                    MediaLog.warn("VobsubParser", "Incomplete color command")
                                                } else {
                                                    val first = buffer.readUnsignedByte()
                                                    val second = buffer.readUnsignedByte()
                                                    // Each nibble picks a palette entry: first = 0x12
                                                    // and second = 0x34 set colors[3], [2], [1] and [0]
                                                    // from entries 1, 2, 3 and 4.
                                                    colors[3] = VobsubCueBuilder.getColor(first shr 4, vobsub.palette)
                                                    colors[2] = VobsubCueBuilder.getColor(first and 0xf, vobsub.palette)
                                                    colors[1] = VobsubCueBuilder.getColor(second shr 4, vobsub.palette)
                                                    colors[0] = VobsubCueBuilder.getColor(second and 0xf, vobsub.palette)
                                                    vobsub.hasColors = true
                                                    parsing = true
                                                    continue
                                                }
                                            }
                                            4 -> {
                                                if (buffer.bytesLeft() < 2) {
                                                    MediaLog.warn("VobsubParser", "Incomplete alpha command")
                                                } else if (!vobsub.hasColors) {
                                                    MediaLog.warn("VobsubParser", "Ignoring alpha command before color command")
                                                } else {
                                                    val first = buffer.readUnsignedByte()
                                                    val second = buffer.readUnsignedByte()
                                                    colors[3] = VobsubCueBuilder.setAlpha(colors[3], first shr 4)
                                                    colors[2] = VobsubCueBuilder.setAlpha(colors[2], first and 0xf)
                                                    colors[1] = VobsubCueBuilder.setAlpha(colors[1], second shr 4)
                                                    colors[0] = VobsubCueBuilder.setAlpha(colors[0], second and 0xf)
                                                    parsing = true
                                                    continue
                                                }
                                            }
                                            5 -> {
                                                if (buffer.bytesLeft() < 6) {
                                                    MediaLog.warn("VobsubParser", "Incomplete area command")
                                                } else {
                                                    val b0 = buffer.readUnsignedByte()
                                                    val b1 = buffer.readUnsignedByte()
                                                    val b2 = buffer.readUnsignedByte()
                                                    val b3 = buffer.readUnsignedByte()
                                                    val b4 = buffer.readUnsignedByte()
                                                    val b5 = buffer.readUnsignedByte()
                                                    // Packs 12-bit coordinates into Rect(left, top,
                                                    // right, bottom): bytes 0x01, 0x23, 0x45 give left
                                                    // 18 and right 0x345 + 1 = 838, a width of 820; b3
                                                    // to b5 give top and bottom the same way.
                                                    vobsub.boundingBox = Rect(
                                                        (b0 shl 4) or (b1 shr 4),
                                                        (b3 shl 4) or (b4 shr 4),
                                                        (((b1 and 0xf) shl 8) or b2) + 1,
                                                        (((b4 and 0xf) shl 8) or b5) + 1
                                                    )
                                                    parsing = true
                                                    continue
                                                }
                                            }
                                            6 -> {
                                                if (buffer.bytesLeft() < 4) {
                                                    MediaLog.warn("VobsubParser", "Incomplete offsets command")
                                                } else {
                                                    // These offsets are used later as absolute buffer
                                                    // positions for the two RLE passes.
                                                    vobsub.dataOffset0 = buffer.readUnsignedShort()
                                                    vobsub.dataOffset1 = buffer.readUnsignedShort()
                                                    parsing = true
                                                    continue
                                                }
                                            }
                                            else -> LogHelper.warnWithValue(command, "Unrecognized command: ", "VobsubParser")
                                        }
                                    }
                                    // Any command that did not continue above, including 255, ends
                                    // this sequence's parsing.
                                    parsing = false
                                }
                                if (hasNextSequence) {
                                    buffer.setPosition(nextSequence)
                                }
                            }
                        } while (hasNextSequence)
                    }
                    if (vobsub.palette != null && vobsub.hasPlane && vobsub.hasColors) {
                        val box = vobsub.boundingBox
                        // A cue needs a bounding box of at least 2x2 and both data offsets;
                        // otherwise the packet yields none.
                        if (box != null && vobsub.dataOffset0 != -1 && vobsub.dataOffset1 != -1 && box.width() >= 2 &&
                            vobsub.boundingBox!!.height() >= 2
                        ) {
                            val area = vobsub.boundingBox!!
                            val width = area.width()
                            val argb = IntArray(area.height() * width)
                            val bitArray = ParsableBitArray()
                            // Two passes fill the same pixel array, the first flagged true from
                            // dataOffset0 and the second flagged false from dataOffset1.
                            buffer.setPosition(vobsub.dataOffset0)
                            bitArray.reset(buffer)
                            vobsub.parseRleData(bitArray, true, area, argb)
                            buffer.setPosition(vobsub.dataOffset1)
                            bitArray.reset(buffer)
                            vobsub.parseRleData(bitArray, false, area, argb)
                            val bitmap = Bitmap.createBitmap(argb, area.width(), area.height(), Bitmap.Config.ARGB_8888)
                            // As in the PGS path, the cue geometry is the box expressed as
                            // fractions of the plane size.
                            val left = area.left.toFloat() / vobsub.planeWidth
                            val top = area.top.toFloat() / vobsub.planeHeight
                            val widthFraction = area.width().toFloat() / vobsub.planeWidth
                            val heightFraction = area.height().toFloat() / vobsub.planeHeight
                            cue = Cue(
                                null, null, null, bitmap, top, 0, 0, left, 0, Int.MIN_VALUE,
                                -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Int.MIN_VALUE, 0.0f, 0
                            )
                        } else {
                            cue = null
                        }
                    } else {
                        cue = null
                    }
                } else {
                    cue = null
                }
                val cues: ImmutableList<*>
                if (cue != null) {
                    cues = ImmutableList.of(cue)
                } else {
                    cues = RegularImmutableList.EMPTY
                }
                // The list holds the single cue or is empty.
                output.accept(CuesWithTiming(cues, -9223372036854775807L, 5000000L))
                return
            }
        }
    }

    /**
     * Reuses the wrapper found for mode; the wrapper stays in the tertiary list afterwards.
     */
    override fun onDestroyActionMode(mode: SupportActionMode) {
        (primary as ActionMode.Callback).onDestroyActionMode(findOrCreateActionMode(mode))
    }

    fun getSessionHolder(controllerInfo: ControllerInfo): PlayerState? {
        synchronized(primary!!) {
            if ((tertiary as ArrayMap<Any?, Any?>)[controllerInfo] == null) {
                return null
            }
        }
        return null
    }

    fun lookupSession(controllerInfo: ControllerInfo): PlayerInfo? {
        synchronized(primary!!) {
            if ((tertiary as ArrayMap<Any?, Any?>)[controllerInfo] == null) {
                return null
            }
        }
        return null
    }

    /**
     * The SessionState is read under the primary lock, but its sequencer is returned after the
     * lock is released.
     */
    fun lookupSessionState(controllerInfo: ControllerInfo): FutureSequencer? {
        val sessionState = synchronized(primary!!) {
            (tertiary as ArrayMap<Any?, Any?>)[controllerInfo] as SessionState?
        }
        if (sessionState != null) {
            return sessionState.sequencer
        }
        return null
    }

    /**
     * The whole lookup-or-create runs under the quaternary LockObject, so calls through this
     * holder with the same key cannot create two instances at once.
     */
    fun getOrCreateViewModel(modelClass: kotlin.jvm.internal.d_2, key: String): y0_2 {
        var viewModel: y0_2?
        synchronized(quaternary as LockObject) {
            val store = primary as c1_2
            viewModel = store.a.get(key) as y0_2?
            if (modelClass.c(viewModel)) {
                val factory = secondary as a1
                if (factory is s0_2) {
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        val registry = factory.e
                        p0_2.a(viewModel!!, registry, lifecycle)
                    }
                }
            } else {
                // The default extras are copied before the key is added, so the tertiary extras
                // are never changed by a creation.
                val extras = MutableCreationExtras(tertiary as CreationExtras)
                val viewModelKey = b1_2.b
                extras.map.put(viewModelKey, key)
                val factory = secondary as a1
                // If the factory does not implement an overload, the JVM throws
                // AbstractMethodError and the next overload is tried, ending with the one taking
                // only the Java class.
                try {
                    viewModel = factory.b(modelClass, extras)
                } catch (error: AbstractMethodError) {
                    try {
                        val javaClass = modelClass.a()
                        viewModel = factory.c(javaClass, extras)
                    } catch (fallbackError: AbstractMethodError) {
                        val javaClass = modelClass.a()
                        viewModel = factory.a(javaClass)
                    }
                }
                val targetStore = primary as c1_2
                // Any entry that was stored under the same key and is now replaced has its a()
                // called.
                val previous = targetStore.a.put(key, viewModel!!) as y0_2?
                if (previous != null) {
                    previous.a()
                }
            }
        }
        return viewModel!!
    }

    /**
     * The check runs once and its result is cached in tertiary; 0 is
     * PackageManager.PERMISSION_GRANTED and 3 is Log.DEBUG, so the message is logged on every call
     * while the permission is missing and debug logging is on for that tag.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (tertiary == null) {
            tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(tertiary as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return tertiary as Boolean
    }

    /**
     * Same caching and logging as the network-state check, using secondary as the cache.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (secondary == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(secondary as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return secondary as Boolean
    }

    fun containsSession(controllerInfo: ControllerInfo): Boolean {
        synchronized(primary!!) {
            return (tertiary as ArrayMap<Any?, Any?>)[controllerInfo] != null
        }
    }

    /**
     * True only when this controller's own commands include the command, the session is still
     * reachable through the weak reference and the player currently offers it.
     */
    fun hasPlayerCommand(controllerInfo: ControllerInfo, command: Int): Boolean {
        val sessionState = synchronized(primary!!) {
            (tertiary as ArrayMap<Any?, Any?>)[controllerInfo] as SessionState?
        }
        val session = (quaternary as WeakReference<*>).get() as SessionImpl?
        return sessionState != null && sessionState.playerCommands.contains(command) && session != null &&
            session.playerWrapper.getAvailableCommands().contains(command)
    }

    fun containsCommand(controllerInfo: ControllerInfo, commandCode: Int): Boolean {
        val sessionState = synchronized(primary!!) {
            (tertiary as ArrayMap<Any?, Any?>)[controllerInfo] as SessionState?
        }
        if (sessionState != null) {
            val commands = sessionState.commands
            // A command code of 0 is rejected here before the scan.
            Assertions.checkArgument("Use contains(Command) for custom command", commandCode != 0)
            val iterator = commands.commands.iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as SessionCommand).commandCode == commandCode) {
                    return true
                }
            }
        }
        return false
    }

    fun containsCustomCommand(controllerInfo: ControllerInfo, sessionCommand: SessionCommand): Boolean {
        val sessionState = synchronized(primary!!) {
            (tertiary as ArrayMap<Any?, Any?>)[controllerInfo] as SessionState?
        }
        if (sessionState != null) {
            val commands = sessionState.commands.commands
            // A custom command counts as present when the group contains it or
            // CommandChecks.isAllowed accepts its custom action.
            if (commands.contains(sessionCommand) || CommandChecks.isAllowed(sessionCommand.customAction)) {
                return true
            }
        }
        return false
    }

    /**
     * Both map entries are removed under the lock; an unknown controller returns at once and
     * nothing is released or posted.
     */
    fun removeSession(controllerInfo: ControllerInfo) {
        val sessionState = synchronized(primary!!) {
            val removed = (tertiary as ArrayMap<Any?, Any?>).remove(controllerInfo) as SessionState? ?: return
            (secondary as ArrayMap<Any?, Any?>).remove(removed.key)
            removed
        }
        // Releasing the sequencer and posting the SessionRunnable happen outside the lock, and the
        // post is skipped when the session is gone or already released.
        sessionState.sequencer.release()
        val session = (quaternary as WeakReference<*>).get() as SessionImpl?
        if (session != null && !session.isReleased()) {
            MediaUtil.postOrRun(session.handler, SessionRunnable(session, controllerInfo, 0))
        }
    }

    /**
     * The check before locking avoids the Mutex once initialisation is done; the check repeated
     * under the lock stops a second waiting caller from running processPending again.
     */
    suspend fun runIfNeeded() {
        if ((secondary as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        val mutex = primary as Mutex
        mutex.lock(null)
        try {
            if ((secondary as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            // If processPending throws, the deferred stays incomplete and finally releases the
            // Mutex, so a later call tries again.
            processPending()
            (secondary as CompletableDeferred<Unit>).complete(Unit)
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Picks one URL from the highest-ranked priority group left after exclusions, choosing at
     * random by weight and remembering the pick per group.
     */
    fun pickWeightedItem(baseUrls: List<*>): BaseUrl? {
        val selectionsTaken = tertiary as HashMap<Any?, Any?>
        val candidates = filterRecentItems(baseUrls)
        // With fewer than two candidates no draw is made: the single one is returned, or null for
        // none.
        if (candidates.size < 2) {
            return Iterables.getFirst(candidates, null) as BaseUrl?
        }
        var index = 0
        // After sorting with OrderingComparator(0) the group is the leading run sharing
        // candidates[0].priority; the loop collects its (serviceLocation, weight) pairs.
        Collections.sort(candidates, OrderingComparator(0) as Comparator<in BaseUrl>)
        val priorityWeights = ArrayList<Any?>()
        val lowestPriority = candidates[0].priority
        var position = 0
        while (position < candidates.size) {
            val baseUrl = candidates[position]
            if (lowestPriority == baseUrl.priority) {
                priorityWeights.add(Pair(baseUrl.serviceLocation, baseUrl.weight))
                position++
                continue
            }
            // Reaching a different priority with only one pair collected returns that candidate
            // directly, with no draw and no cache entry.
            if (priorityWeights.size == 1) {
                return candidates[0]
            }
            break
        }
        // The list of pairs is the cache key, so a later call with the same group returns the
        // earlier pick.
        val cached = selectionsTaken[priorityWeights] as BaseUrl?
        if (cached == null) {
            val samePriority = candidates.subList(0, priorityWeights.size)
            var totalWeight = 0
            for (i in 0 until samePriority.size) {
                totalWeight += samePriority[i].weight
            }
            // nextInt needs a positive bound, so a group whose weights sum to 0 makes it throw
            // IllegalArgumentException. Example: weights 1 and 3 give a total of 4; a draw of 0
            // picks the first, and 1 to 3 pick the second.
            val randomWeight = (quaternary as Random).nextInt(totalWeight)
            var accumulatedWeight = 0
            var selected: BaseUrl
            while (true) {
                if (index >= samePriority.size) {
                    // Guard used only if the draw is never below the running total.
                    selected = Iterables.getLast(samePriority) as BaseUrl
                    break
                }
                selected = samePriority[index]
                accumulatedWeight += selected.weight
                if (randomWeight < accumulatedWeight) {
                    break
                }
                index++
            }
            selectionsTaken[priorityWeights] = selected
            return selected
        }
        return cached
    }

    /**
     * Every call builds a new sink, and all sinks share the same Cipher, key, IV and upstream sink
     * instances.
     */
    override fun createDataSink(): DataSink {
        return EncryptedDataSink(
            primary as Cipher,
            secondary as SecretKeySpec,
            tertiary as IvParameterSpec,
            quaternary as UpstreamSink
        )
    }

    /**
     * Synchronized on this, the same lock onRequestFinished takes; nulling the replaced
     * reference's resource makes a later onRequestFinished for it return without notifying the
     * listener.
     */
    @Synchronized
    fun registerWeakRef(key: Key, resource: EngineResource) {
        val reference = ResourceWeakReference(key, resource, tertiary as ReferenceQueue<Any?>)
        val previous = (secondary as HashMap<Any?, Any?>).put(key, reference) as ResourceWeakReference?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    override fun source(): Source {
        return tertiary as SocketSource
    }

    /**
     * Reverse of localToGlobal, reading the map that localToGlobal fills.
     */
    override fun globalToLocal(globalViewType: Int): Int {
        val globalToLocal = secondary as SparseIntArray
        val index = globalToLocal.indexOfKey(globalViewType)
        if (index >= 0) {
            return globalToLocal.valueAt(index)
        }
        // An unknown global type is passed to ErrorHelper.throwIllegalState with the adapter; 0 is
        // returned only if that call returns.
        ErrorHelper.throwIllegalState(
            Strings.surround(globalViewType, "requested global type ", " does not belong to the adapter:"),
            (tertiary as AdapterWrapper).adapter
        )
        return 0
    }

    /**
     * Example: with storage.nextViewType at 7, an unseen local type 0 becomes global 7, the
     * counter moves to 8, and the maps record 0 to 7 and 7 to 0; a repeated local type returns its
     * stored global type.
     */
    override fun localToGlobal(localViewType: Int): Int {
        val localToGlobal = primary as SparseIntArray
        val index = localToGlobal.indexOfKey(localViewType)
        if (index > -1) {
            return localToGlobal.valueAt(index)
        }
        val storage = quaternary as ViewTypeStorage
        val wrapper = tertiary as AdapterWrapper
        val globalViewType = storage.nextViewType
        storage.nextViewType = globalViewType + 1
        (storage.typeToWrapper as SparseArray<Any?>).put(globalViewType, wrapper)
        localToGlobal.put(localViewType, globalViewType)
        (secondary as SparseIntArray).put(globalViewType, localViewType)
        return globalViewType
    }

    /**
     * Adds each non-null filter not already present to the tertiary list, so duplicates and null
     * entries are skipped.
     */
    fun addIntentFilters(filters: ArrayList<*>?) {
        if (filters != null) {
            if (!filters.isEmpty()) {
                val size = filters.size
                var i = 0
                while (i < size) {
                    val item = filters[i]
                    i++
                    val filter = item as IntentFilter?
                    if (filter != null) {
                        val controlFilters = tertiary as ArrayList<Any?>
                        if (!controlFilters.contains(filter)) {
                            controlFilters.add(filter)
                        }
                    }
                }
            }
            return
        }
        // A null list goes to Logger2.throwIllegalArgument.
        Logger2.throwIllegalArgument("filters must not be null")
    }

    /**
     * A new key gets entries in both maps; a known key keeps its ControllerInfo, sequencer and
     * callbacks and only has its two command sets replaced.
     */
    fun putSession(
        key: Any?,
        controllerInfo: ControllerInfo,
        sessionCommandGroup: SessionCommandGroup,
        playerCommands: PlayerCommands
    ) {
        synchronized(primary!!) {
            val existing = findSessionByKey(key)
            if (existing == null) {
                (secondary as ArrayMap<Any?, Any?>).put(key, controllerInfo)
                (tertiary as ArrayMap<Any?, Any?>).put(
                    controllerInfo,
                    SessionState(key, FutureSequencer(), sessionCommandGroup, playerCommands)
                )
            } else {
                val sessionState = (tertiary as ArrayMap<Any?, Any?>)[existing] as SessionState
                sessionState.commands = sessionCommandGroup
                sessionState.playerCommands = playerCommands
            }
        }
    }

    /**
     * Each Menu is wrapped once and cached in quaternary, so create and prepare hand the callback
     * the same MenuWrapper; the cast needs the menu to be a MenuBuilder.
     */
    override fun onCreateActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        val callback = primary as ActionMode.Callback
        val wrapper = findOrCreateActionMode(mode)
        val menus = quaternary as SimpleArrayMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(secondary as Context, menu as MenuBuilder)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * An empty or null id goes to Logger2.throwIllegalArgument and stops the loop, leaving ids
     * added before it in place; duplicates are skipped.
     */
    fun addGroupMemberIds(memberIds: ArrayList<*>) {
        if (!memberIds.isEmpty()) {
            val size = memberIds.size
            var i = 0
            while (i < size) {
                val item = memberIds[i]
                i++
                val memberId = item as String?
                val groupMemberIds = secondary as ArrayList<Any?>
                if (TextUtils.isEmpty(memberId)) {
                    Logger2.throwIllegalArgument("groupMemberId must not be empty")
                    return
                }
                if (!groupMemberIds.contains(memberId)) {
                    groupMemberIds.add(memberId)
                }
            }
        }
    }

    override fun sink(): Sink {
        return quaternary as SocketSink
    }

    /**
     * Does nothing for an unknown controller; otherwise it adds command to the pending set, for
     * example pending {1, 2} plus 5 becomes {1, 2, 5}, and queues the task, which waits until
     * drainCommands starts the queue.
     */
    fun addSessionCallback(controllerInfo: ControllerInfo, command: Int, task: SessionTask) {
        synchronized(primary!!) {
            val sessionState = (tertiary as ArrayMap<Any?, Any?>)[controllerInfo] as SessionState?
            if (sessionState != null) {
                val pending = sessionState.pendingPlayerCommands
                val builder = FlagSetBuilder(1)
                builder.addAll(pending.flags)
                builder.add(command)
                sessionState.pendingPlayerCommands = PlayerCommands(builder.build())
                sessionState.callbacks.add(task)
            }
        }
    }

    /**
     * Map values are expiry times on the elapsedRealtime clock: a location stored with 10000 is
     * purged once now reaches 10000, after which its URLs are eligible again.
     */
    fun filterRecentItems(baseUrls: List<*>): ArrayList<BaseUrl> {
        val now = SystemClock.elapsedRealtime()
        val excludedLocations = primary as HashMap<Any?, Any?>
        removeExpired(now, excludedLocations)
        val excludedPriorities = secondary as HashMap<Any?, Any?>
        removeExpired(now, excludedPriorities)
        val result = ArrayList<BaseUrl>()
        for (i in 0 until baseUrls.size) {
            val baseUrl = baseUrls[i] as BaseUrl
            if (!excludedLocations.containsKey(baseUrl.serviceLocation) && !excludedPriorities.containsKey(baseUrl.priority)) {
                result.add(baseUrl)
            }
        }
        return result
    }

    /**
     * Each list is copied before being stored, so later changes to the holder's lists do not alter
     * the lists already put into the bundle.
     */
    fun buildRouterInfo(): RouteDescriptor {
        val bundle = primary as Bundle
        bundle.putParcelableArrayList("controlFilters", ArrayList(tertiary as ArrayList<IntentFilter>))
        bundle.putStringArrayList("groupMemberIds", ArrayList(secondary as ArrayList<String>))
        bundle.putStringArrayList("allowedPackages", ArrayList(quaternary as HashSet<String>))
        return RouteDescriptor(bundle)
    }

    /**
     * The key is removed under the same lock registerWeakRef uses; non-cacheable or
     * already-cleared references stop there, and the listener is notified outside the lock with a
     * newly built EngineResource.
     */
    fun onRequestFinished(reference: ResourceWeakReference) {
        val resource = synchronized(this) {
            (secondary as HashMap<Any?, Any?>).remove(reference.key)
            if (!reference.isCacheable) {
                return
            }
            reference.resource ?: return
        }
        val engineResource = EngineResource(resource, true, false, reference.key, quaternary as ResourceListener)
        (quaternary as ResourceListener).onResourceReleased(reference.key, engineResource)
    }

    /**
     * With init tasks present, the read runs inside the coordinator lock through InitLockBlock;
     * otherwise the data is read directly, and in both cases the resulting state is offered to the
     * store's cache.
     */
    suspend fun processPending() {
        val store = quaternary as StoreImpl
        val initTasks = tertiary as List<*>?
        val state: StoreState
        if (initTasks != null && !initTasks.isEmpty()) {
            val coordinator = store.getCoordinator()
            state = coordinator.lock(InitLockBlock(store, this, null)) as StoreState
        } else {
            state = StoreImpl.readDataOrHandleCorruption(store, false) as StoreState
        }
        (quaternary as StoreImpl).cache.tryUpdate(state)
    }

    /**
     * Both branches are identical, so the result is the same for every kind.
     */
    override fun parseToLegacySubtitle(offset: Int, length: Int, data: ByteArray): Subtitle {
        return when (kind) {
            2 -> LegacySubtitleUtil.toLegacySubtitle(this, data, length)
            else -> LegacySubtitleUtil.toLegacySubtitle(this, data, length)
        }
    }

    /**
     * Polls one task per pass and posts it to the session handler; the loop runs again only if
     * continueProcessing is true again when it is checked, and active is reset only when the queue
     * is found empty.
     */
    fun processCallbackQueue(sessionState: SessionState) {
        var current = sessionState
        val session = (quaternary as WeakReference<*>).get() as SessionImpl?
        if (session != null) {
            val continueProcessing = AtomicBoolean(true)
            while (continueProcessing.get()) {
                continueProcessing.set(false)
                val task = current.callbacks.poll() as SessionTask?
                if (task == null) {
                    current.active = false
                    return
                }
                val runningSynchronously = AtomicBoolean(true)
                val handler = session.handler
                val controllerInfo = findSessionByKey(current.key)
                val state = current
                val callback = androidx.work.impl.c_2(this, task, runningSynchronously, state, continueProcessing, 3)
                MediaUtil.postOrRun(handler, ControllerCallbackRunnable(session, controllerInfo, callback))
                // Cleared after postOrRun returns, so code that ran during the post saw true and
                // code running later sees false.
                runningSynchronously.set(false)
                current = state
            }
        }
    }

    /**
     * Returns 2 for every kind.
     */
    override fun getCueReplacementBehavior(): Int {
        return when (kind) {
            2 -> 2
            else -> 2
        }
    }

    override fun reset() {
        // Parsers keep no state between calls.
    }

    /**
     * The pending commands are moved into a PlayerCommandsChange task; if the queue is already
     * active the task waits its turn, otherwise the queue is started while the primary lock is
     * still held.
     */
    fun drainCommands(controllerInfo: ControllerInfo) {
        synchronized(primary!!) {
            val sessionState = (tertiary as ArrayMap<Any?, Any?>)[controllerInfo] as SessionState?
            if (sessionState != null) {
                val pending = sessionState.pendingPlayerCommands
                sessionState.pendingPlayerCommands = PlayerCommands.EMPTY
                sessionState.callbacks.add(PlayerCommandsChange(this, controllerInfo, pending))
                if (sessionState.active) {
                    return
                }
                sessionState.active = true
                processCallbackQueue(sessionState)
                return
            }
        }
    }

    /**
     * Same wrapper and menu caching as onCreateActionMode.
     */
    override fun onPrepareActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        val callback = primary as ActionMode.Callback
        val wrapper = findOrCreateActionMode(mode)
        val menus = quaternary as SimpleArrayMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(secondary as Context, menu as MenuBuilder)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * Only kind 12 delegates to its socket; all other kinds use the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> (primary as Socket).toString()
            else -> super.toString()
        }
    }

    fun getOrComputeEntry(key: String, loader: ValueLoader): Any? {
        return CompatUtils.computeIfAbsentString(primary as ConcurrentHashMap<Any, Any>, key, ComputeTask(this, loader))
    }

    /**
     * Matches by identity with a linear scan; a mode seen for the first time gets a new wrapper
     * appended, and nothing here removes entries.
     */
    fun findOrCreateActionMode(mode: SupportActionMode): ActionModeWrapper {
        val wrappers = tertiary as ArrayList<Any?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i] as ActionModeWrapper?
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(secondary as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * A new MenuItemWrapper is built on each click, unlike menus, which are cached.
     */
    override fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        return (primary as ActionMode.Callback).onActionItemClicked(
            findOrCreateActionMode(mode),
            MenuItemWrapper(secondary as Context, item as SupportMenuItem)
        )
    }

    /**
     * Returns null when the controller has no state.
     */
    fun getSessionFlags(controllerInfo: ControllerInfo): PlayerCommands? {
        val playerCommands = synchronized(primary!!) {
            val sessionState = (tertiary as ArrayMap<Any?, Any?>)[controllerInfo] as SessionState? ?: return null
            sessionState.playerCommands
        }
        return playerCommands
    }

    /**
     * Copies the ControllerInfo values under the lock, so the caller can iterate the snapshot
     * while other threads change the map.
     */
    fun snapshotSessions(): ImmutableList<*> {
        synchronized(primary!!) {
            return ImmutableList.copyOf((secondary as ArrayMap<Any?, Any?>).values)
        }
    }

    /**
     * Java monitors are reentrant, so putSession can call this while already holding the same
     * lock.
     */
    fun findSessionByKey(key: Any?): ControllerInfo? {
        synchronized(primary!!) {
            return (secondary as ArrayMap<Any?, Any?>)[key] as ControllerInfo?
        }
    }

    /**
     * Kind 14 keeps the context and an empty list.
     */
    constructor(context: Context) {
        kind = 14
        primary = context
        secondary = ArrayList<Any?>()
    }

    /**
     * Kind 26: the channel is created with capacity Int.MAX_VALUE, the unlimited capacity, so
     * sending never suspends; the completion action is registered only when the scope has a Job.
     */
    constructor(scope: CoroutineScope, onComplete: androidx.fragment.app.k, consumeMessage: MessageHandler) {
        kind = 26
        primary = scope
        secondary = consumeMessage
        tertiary = Channel<Any?>(Int.MAX_VALUE)
        quaternary = CountHolder(24, 0.toByte())
        val job = scope.coroutineContext[Job]
        if (job != null) {
            val handler = CompletionAction(1, onComplete, this)
            job.invokeOnCompletion(handler)
        }
    }

    /**
     * Kind 16 keeps the store, factory and default extras used by getOrCreateViewModel, and a
     * LockObject to serialise it.
     */
    constructor(store: c1_2, factory: a1, defaultExtras: CreationExtras) {
        kind = 16
        primary = store
        secondary = factory
        tertiary = defaultExtras
        quaternary = LockObject(26)
    }

    @Throws(IOException::class)
    constructor(socket: Socket) {
        kind = 12
        primary = socket
        secondary = AtomicInteger()
        tertiary = SocketSource(this)
        quaternary = SocketSink(this)
    }

    /**
     * Kind 22: the identity-based set in tertiary compares elements by reference rather than
     * equals.
     */
    constructor(function: Function<*, *>) {
        kind = 22
        primary = ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        secondary = Any()
        tertiary = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        quaternary = function
    }

    /**
     * Kind 10 reads the palette and plane size from the text of the first initialisation element;
     * packets later need both before they can yield a cue.
     */
    constructor(initializationData: List<*>) {
        kind = 10
        primary = ParsableByteArray()
        secondary = ParsableByteArray()
        val vobsub = VobsubCueBuilder()
        tertiary = vobsub
        val idx = String(initializationData[0] as ByteArray, StandardCharsets.UTF_8).trim { it <= ' ' }
        for (line in idx.split(Regex("\\r?\\n"))) {
            if (line.startsWith("palette: ")) {
                // Example: "palette: ff0000, 00ff00" gives entries 0xFF0000 and 0x00FF00; an entry
                // that fails to parse is logged and stored as 0.
                val values = line.substring(9).split(",")
                vobsub.palette = IntArray(values.size)
                for (i in values.indices) {
                    val palette = vobsub.palette
                    val value = values[i].trim { it <= ' ' }
                    var color: Int
                    try {
                        color = Integer.parseInt(value, 16)
                    } catch (e: RuntimeException) {
                        MediaLog.warnWithError("VobsubParser", "Parsing color failed", e)
                        color = 0
                    }
                    palette[i] = color
                }
            } else if (line.startsWith("size: ")) {
                // Example: "size: 720x480" sets 720 by 480 and hasPlane; a line without exactly
                // one "x", or with a non-number, is logged and the plane fields are left as they
                // were.
                val dimensions = line.substring(6).trim { it <= ' ' }.split("x")
                if (dimensions.size != 2) {
                    MediaLog.warn("VobsubParser", "Ignoring malformed IDX size line: '$line'")
                } else {
                    try {
                        vobsub.planeWidth = Integer.parseInt(dimensions[0])
                        vobsub.planeHeight = Integer.parseInt(dimensions[1])
                        vobsub.hasPlane = true
                    } catch (e: RuntimeException) {
                        MediaLog.warnWithError("VobsubParser", "Parsing IDX failed", e)
                    }
                }
            }
        }
    }

    /**
     * Kind 11 starts with empty maps, a fresh monitor object and only a weak reference to the
     * session.
     */
    constructor(session: SessionImpl) {
        kind = 11
        secondary = ArrayMap<Any?, Any?>(0)
        tertiary = ArrayMap<Any?, Any?>(0)
        primary = Any()
        quaternary = WeakReference(session)
    }

    /**
     * Stores the given values as they are, with no checks and no set-up for the chosen kind.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Kind 17 resolves the factory's default policy in its registry; a missing provider goes to
     * Logger2.throwIllegalState, and NullPointerException is thrown if that call returns.
     */
    constructor(factory: AutoConfiguredLoadBalancerFactory, helper: LoadBalancerHelper) {
        kind = 17
        quaternary = factory
        primary = helper
        val registry = factory.registry as LoadBalancerRegistry
        val policy = factory.defaultPolicy as String
        val provider = registry.getProvider(policy)
        tertiary = provider
        if (provider == null) {
            Logger2.throwIllegalState(
                Strings.concat(
                    "Could not find policy '", policy,
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."
                )
            )
            throw NullPointerException()
        }
        secondary = provider.newLoadBalancer(helper)
    }

    /**
     * Kind 8: with a null activity the context stays null and quaternary gets the default
     * capabilities; otherwise quaternary stays null.
     */
    constructor(activity: HostActivity?) {
        kind = 8
        primary = activity?.applicationContext
        tertiary = SinkDefaults.DEFAULT
        if (activity == null) {
            quaternary = OutputCapabilities.DEFAULT_CAPABILITIES
        }
    }

    /**
     * Kind 0, used by getInstance, and any kind not listed fall to the else branch with an empty
     * ArrayDeque in quaternary; kind 1 leaves every slot null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {}
            2 -> {
                primary = ParsableByteArray()
                secondary = ParsableByteArray()
                tertiary = PgsCueBuilder()
            }
            9 -> {
                val random = Random()
                tertiary = HashMap<Any?, Any?>()
                quaternary = random
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            13 -> {
                primary = ArrayMap<Any?, Any?>(0)
                secondary = SparseArray<Any?>()
                tertiary = LongSparseArray<Any?>()
                quaternary = ArrayMap<Any?, Any?>(0)
            }
            18 -> {
                val defaults = ConfigDefaults.INSTANCE
                secondary = MapFactory.create()
                tertiary = MapFactory.create()
                quaternary = MapFactory.create()
                primary = defaults
            }
            23 -> {
                val executor: Executor = Executors.newSingleThreadExecutor(NamedThreadFactory(1))
                secondary = HashMap<Any?, Any?>()
                tertiary = ReferenceQueue<Any?>()
                primary = executor
                // The task is submitted during construction, after secondary and tertiary are
                // already set.
                executor.execute(TaskRunnable(this, 10))
            }
            else -> {
                primary = null
                secondary = null
                tertiary = null
                quaternary = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Kind 15 keeps the callback and context plus the wrapper list and menu cache used by the
     * action-mode methods.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 15
        secondary = context
        primary = callback
        tertiary = ArrayList<Any?>()
        quaternary = SimpleArrayMap<Any?, Any?>(0)
    }

    /**
     * Kind 5 starts with empty maps in both directions and shares storage with the other wrappers
     * that use it.
     */
    constructor(storage: ViewTypeStorage, wrapper: AdapterWrapper) {
        kind = 5
        quaternary = storage
        primary = SparseIntArray(1)
        secondary = SparseIntArray(1)
        tertiary = wrapper
    }

    /**
     * Kind 24: a null list becomes the empty list; otherwise the items are copied with
     * ImmutableList.copyOf.
     */
    constructor(
        items: RegularImmutableList<*>?,
        first: SegmentReference,
        second: SegmentReference,
        third: SegmentReference
    ) {
        kind = 24
        val list: ImmutableList<*>
        if (items != null) {
            list = ImmutableList.copyOf(items)
        } else {
            list = RegularImmutableList.EMPTY
        }
        primary = list
        secondary = first
        tertiary = second
        quaternary = third
    }

    /**
     * Kind 20: a null id or name goes to Checks.nullError, and NullPointerException is thrown if
     * that call returns, before the value is stored.
     */
    constructor(id: String?, name: String?) {
        kind = 20
        secondary = ArrayList<Any?>()
        tertiary = ArrayList<Any?>()
        quaternary = HashSet<Any?>()
        val bundle: BaseBundle = Bundle()
        primary = bundle
        if (id == null) {
            Checks.nullError("id must not be null")
            throw NullPointerException()
        }
        bundle.putString("id", id)
        if (name == null) {
            Checks.nullError("name must not be null")
            throw NullPointerException()
        }
        bundle.putString("name", name)
    }

    /**
     * The descriptor's bundle is copied into a new Bundle, and the three slots then take the
     * descriptor's own lists.
     */
    constructor(descriptor: RouteDescriptor) {
        kind = 20
        secondary = ArrayList<Any?>()
        tertiary = ArrayList<Any?>()
        quaternary = HashSet<Any?>()
        primary = Bundle(descriptor.bundle)
        secondary = descriptor.getGroupMemberIds()
        tertiary = descriptor.getControlFilters()
        quaternary = descriptor.getAllowedPackages()
    }

    /**
     * Kind 25: toList copies the tasks, so later changes to the caller's list are not seen by
     * processPending.
     */
    constructor(store: StoreImpl, initTasks: List<*>) {
        kind = 25
        quaternary = store
        primary = Mutex()
        secondary = CompletableDeferred<Unit>()
        tertiary = initTasks.toList()
    }

    /**
     * Kind 7 creates a handler and a StreamEventCallback bound to this holder and passes both,
     * with the track, to the registration call.
     */
    constructor(audioTrack: AudioTrack, listener: AudioListener) {
        kind = 7
        primary = audioTrack
        secondary = listener
        val handler = MediaUtil.createHandler(null)
        tertiary = handler
        val callback = StreamEventCallback(this)
        quaternary = callback
        com.google.android.gms.internal.measurement.b_2.n(audioTrack, callback, handler)
    }

    /**
     * Kind 21 allocates two flag arrays the size of the table, both starting all false.
     */
    constructor(table: FlagTable, flags: BooleanArray) {
        kind = 21
        primary = table
        secondary = flags
        val size = table.size
        tertiary = BooleanArray(size)
        quaternary = BooleanArray(size)
    }

    /**
     * Kind 19 keeps the channel state, a plain object and an empty set.
     */
    constructor(state: ChannelState) {
        kind = 19
        quaternary = state
        primary = Any()
        secondary = HashSet<Any?>()
    }

    companion object {
        @JvmField
        var instance: MultiTypeHolder? = null

        /**
         * Synchronized, so concurrent first calls create only one kind 0 holder, which gets the
         * default branch's empty deque.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiTypeHolder {
            if (instance == null) {
                instance = MultiTypeHolder(0)
            }
            return instance!!
        }

        /**
         * Collects expired keys first and removes them afterwards, because removing while
         * iterating a HashMap's entries would throw ConcurrentModificationException; an entry
         * expires when its stored time is at or before time.
         */
        @JvmStatic
        fun removeExpired(time: Long, cache: HashMap<Any?, Any?>) {
            val expired = ArrayList<Any?>()
            for (entry in cache.entries) {
                if ((entry.value as Long) <= time) {
                    expired.add(entry.key)
                }
            }
            for (i in 0 until expired.size) {
                cache.remove(expired[i])
            }
        }
    }
}
