/*
 * Gathers many small interface implementations in one class with no fields of its own, plus static
 * helpers that work on state held elsewhere. binarySearch looks up a dot-joined run of domain
 * labels in a sorted, newline-separated byte list. scheduleTimeout and awaitTimeout work as a pair
 * on TimeoutNode's shared heap and condition: scheduling lazily starts a daemon watchdog thread
 * and queues a node by its due time, and awaiting blocks until the earliest node is due and hands
 * it back. createCodec and createAdapter build, configure and start a MediaCodec. Most key and
 * session methods throw IllegalStateException, and several callbacks do nothing.
 */
package shape.corner;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaDrmException;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;

import buffer.ByteSequence;
import buffer.TimeoutNode;

import client.ApiClient;

import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecInfo;


import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import config.CodecConfiguration;
import config.PlayerToken;

import crypto.ByteReader;

import drm.DecoderHost;
import drm.DecoderSession;
import drm.KeyRequest;
import drm.SyncCodecAdapter;

import error.LoadErrorAction;

import extractor.DefaultTrackOutput;
import extractor.ExtractorsFactory;
import extractor.SeekMap;
import extractor.ViewHolderRef;

import helpers.ByteHelper;

import input.LoadInputStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import lifecycle.Lifecycle;
import lifecycle.LifecycleHost;
import lifecycle.LifecycleListener;

import loader.InputStreamLoader;
import loader.Loader;
import loader.LoaderFactoryContext;
import loader.LoaderHandler;
import loader.StreamType;

import parse.HeaderParser;

import platform.OpenSslAdapter;
import platform.SocketAdapter;
import platform.SocketAdapterFactory;

import playlist.MediaItem;

import queue.TimeoutHeap;

import retriever.RetrieverSupport;

import app.stream.parser.StreamAdapter;

import suffix.SuffixData;

import support.InstallerCallback;
import support.ThreadFactories;

import text.Charsets;
import text.Strings;

import upstream.DataSource;
import upstream.LoadControl;
import upstream.LoadEventListener;
import upstream.RetryDecision;

import video.ByteBufferDataSource;
import video.CodecSupport;

import watchdog.WatchdogThread;

public class PlaybackSupport implements ExtractorsFactory,
        RetrieverSupport,
        LoaderHandler,
        CodecSupport,
        SocketAdapterFactory,
        LoadControl,
        DecoderHost,
        Lifecycle,
        LifecycleHost,
        CodecAdapterFactory,
        LoadEventListener,
        InstallerCallback {
  // Binary search over the newline-separated entries of labels for the joined domain labels.
  public static final String binarySearch(ByteSequence labels, ByteSequence[] domainLabels, int labelIndex) {
    ByteSequence label = SuffixData.label;
    // low and high are byte offsets into labels, not entry indexes; each pass narrows them to the
    // bytes before or after the entry nearest the middle, and an empty labels returns null at
    // once.
    int high = labels.size();
    int low = 0;
    while (low < high) {
      int mid;
      // Step back from the midpoint to the preceding newline (byte 10), or to -1 for the first
      // entry, so start lands on the first byte of an entry.
      for (mid = (low + high) / 2; mid > -1 && labels.getByte(mid) != 10; mid--) {}
      int start = mid + 1;
      int length = 1;
      int end;
      // Scan forward to the newline that ends the entry, so every entry, the last included, must
      // be followed by a newline.
      while (true) {
        end = start + length;
        if (labels.getByte(end) == 10) {
          break;
        }
        length++;
      }
      int entryLength = end - start;
      int currentLabel = labelIndex;
      int pendingDot = 0;
      int labelByte = 0;
      int entryByte = 0;
      int compareResult;
      // Compare the domain, read as the labels from labelIndex on joined by dots, with the entry
      // one unsigned byte at a time; compareResult is domain minus entry at the first difference,
      // or 0 if one side runs out first.
      while (true) {
        int domainByte;
        // A pending dot is compared as byte 46 between two labels without consuming a label byte.
        if (pendingDot != 0) {
          domainByte = 46;
          pendingDot = 0;
        } else {
          byte value = domainLabels[currentLabel].getByte(labelByte);
          byte[] sharedBytes = ByteHelper.bytes;
          domainByte = value & 0xff;
        }
        byte entryValue = labels.getByte(start + entryByte);
        byte[] sharedBytes = ByteHelper.bytes;
        compareResult = domainByte - (entryValue & 0xff);
        if (compareResult != 0) {
          break;
        }
        entryByte++;
        labelByte++;
        if (entryByte == entryLength) {
          break;
        }
        if (domainLabels[currentLabel].size() != labelByte) {
          continue;
        }
        if (currentLabel == domainLabels.length - 1) {
          break;
        }
        currentLabel++;
        // Set to -1 so the increment after the emitted dot brings labelByte to 0 for the new
        // label.
        labelByte = -1;
        pendingDot = 1;
      }
      // A negative result means the domain sorts before this entry, so control falls to high = mid
      // and the search moves left.
      if (compareResult >= 0) {
        if (compareResult > 0) {
          low = end + 1;
          continue;
        }
        // With all compared bytes equal, the shorter side sorts first, so count the unread bytes
        // of the entry and of the domain's remaining labels.
        int entryRemaining = entryLength - entryByte;
        int domainRemaining = domainLabels[currentLabel].size() - labelByte;
        currentLabel++;
        int labelCount = domainLabels.length;
        for (; currentLabel < labelCount; currentLabel++) {
          domainRemaining += domainLabels[currentLabel].size();
        }
        // Example: labels "com\norg\n" and domain labels ["org"]: midpoint 4 backs up to the
        // newline at 3, the entry spans 4 to 7, all three bytes match, both remainders are 0, and
        // "org" is returned; a longer domain searches right, a shorter one left.
        if (domainRemaining >= entryRemaining) {
          if (domainRemaining <= entryRemaining) {
            return labels.substring(start, entryLength + start).string(Charsets.DEFAULT);
          }
          low = end + 1;
          continue;
        }
      }
      high = mid;
    }
    return null;
  }

  public static final void scheduleTimeout(TimeoutNode node) {
    TimeoutHeap heap = TimeoutNode.heap;
    // The first call creates the head node and starts the watchdog thread as a daemon, so it does
    // not keep the process alive.
    if (TimeoutNode.head == null) {
      TimeoutNode.head = new TimeoutNode();
      Thread thread = new WatchdogThread("Okio Watchdog");
      thread.setDaemon(true);
      thread.start();
    }
    long nanoTime = System.nanoTime();
    long timeoutNanos = node.timeoutNanos;
    boolean hasDeadline = node.hasDeadline;
    // With both a timeout and a deadline the earlier wins: a 5 s timeout and a deadline 2 s away
    // give timeoutAt = now + 2 s. With neither, the node is not queued and the method returns.
    if (timeoutNanos != 0L && hasDeadline) {
      node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - nanoTime) + nanoTime;
    } else if (timeoutNanos != 0L) {
      node.timeoutAt = nanoTime + timeoutNanos;
    } else {
      if (!hasDeadline) {
        com.google.android.gms.internal.measurement.a_2.j();
        return;
      }
      node.timeoutAt = node.deadlineNanoTime();
    }
    TimeoutHeap queue = TimeoutNode.heap;
    // The heap is 1-based with slot 0 unused, so the array needs size + 1 slots; with length 8,
    // reaching size 8 doubles it to 16 before the add.
    int size = queue.size + 1;
    queue.size = size;
    TimeoutNode[] entries = (TimeoutNode[]) queue.entries;
    if (size == entries.length) {
      TimeoutNode[] grown = new TimeoutNode[size * 2];
      System.arraycopy(entries, 0, grown, 0, entries.length);
      queue.entries = grown;
    }
    queue.add(size, node);
    // Only a new earliest node, now in the top slot, shortens the watchdog's wait, so only then is
    // the condition signalled.
    if (node.index == 1) {
      TimeoutNode.condition.signal();
    }
  }

  public static TimeoutNode awaitTimeout() throws InterruptedException {
    TimeoutHeap heap = TimeoutNode.heap;
    // Slot 1 is the top of the heap, the node due soonest.
    TimeoutNode node = ((TimeoutNode[]) heap.entries)[1];
    // Empty heap: wait up to the idle timeout; if it is still empty after at least
    // idleTimeoutNanos, head is returned as the idle signal, otherwise null so the caller checks
    // again.
    if (node == null) {
      long startNanos = System.nanoTime();
      TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
      if (((TimeoutNode[]) heap.entries)[1] == null && System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos) {
        return TimeoutNode.head;
      }
      return null;
    }
    long nanoTime = System.nanoTime();
    long waitNanos = node.timeoutAt - nanoTime;
    // Not yet due: wait the remaining time or until signalled, then return null; a node due in 3
    // ms waits 3 ms and is found due on the next call.
    if (waitNanos > 0L) {
      TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
      return null;
    }
    // A due node is removed from the heap and given state 2 before it is returned.
    heap.remove(node);
    node.state = 2;
    return node;
  }

  public static MediaCodec createCodec(CodecConfiguration configuration) throws IOException {
    String name = ((CodecInfo) configuration.codecInfo).name;
    // The trace section is named after the codec so creation time shows per codec in system
    // traces.
    Trace.beginSection("createCodec:" + name);
    MediaCodec codec = MediaCodec.createByCodecName(name);
    Trace.endSection();
    return codec;
  }

  /**
   * The whole batch fails as soon as any item lacks a localConfiguration; an empty list succeeds
   * with itself.
   */
  public static ListenableFuture validateMediaItems(List list) {
    for (MediaItem item : (List<MediaItem>) list) {
      if (item.localConfiguration == null) {
        return Futures.immediateFailedFuture(new UnsupportedOperationException());
      }
    }
    return Futures.immediateFuture(list);
  }

  @Override public CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
    MediaCodec codec = null;
    try {
      codec = createCodec(configuration);
      Trace.beginSection("configureCodec");
      Surface surface = (Surface) configuration.surface;
      // The nonzero flag is passed only when no output surface is given, the codec supports
      // detached surfaces and the SDK is 35 or later; otherwise configure gets 0.
      int flags = surface == null && ((CodecInfo) configuration.codecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35 ? 8 : 0;
      codec.configure((MediaFormat) configuration.format, surface, (MediaCrypto) configuration.crypto, flags);
      Trace.endSection();
      Trace.beginSection("startCodec");
      codec.start();
      Trace.endSection();
      return new SyncCodecAdapter(codec, (ApiClient) configuration.client);
    } catch (IOException | RuntimeException e) {
      if (codec != null) {
        codec.release();
      }
      throw e;
    }
  }

  @Override public int getTrackType() {
    return 1;
  }

  /**
   * source must be a ByteBuffer; anything else fails with ClassCastException.
   */
  @Override public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
    ByteBuffer buffer = (ByteBuffer) source;
    retriever.setDataSource(new ByteBufferDataSource(buffer));
  }

  @Override public boolean canHandle(String mimeType, byte[] sessionId) {
    throw new IllegalStateException();
  }

  @Override public LoadErrorAction onLoadError(
      DataSource loadable,
      long elapsedRealtimeMs,
      long loadDurationMs,
      IOException error,
      int errorCount
  ) {
    // Returns DONT_RETRY for every error, whatever errorCount is.
    return RetryDecision.DONT_RETRY;
  }

  @Override public ViewHolderRef createTrackOutput(int id, int type) {
    // Each call returns a fresh output; id and type are ignored.
    return new DefaultTrackOutput();
  }

  @Override public Object parseManifest(Uri uri, LoadInputStream inputStream) throws IOException {
    // Only the first line is read, decoded with the default charset; an empty stream passes null
    // to the parser, and the stream is left for the caller to close.
    return HeaderParser.parse(new BufferedReader(new InputStreamReader(inputStream)).readLine());
  }

  @Override public boolean isSupportedSocket(SSLSocket socket) {
    // Support is decided by the concrete class name's package prefix, not by type, so subclasses
    // in other packages do not match.
    return Strings.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
  }

  @Override public Map parseHeaders(byte[] sessionId) {
    throw new IllegalStateException();
  }

  @Override public Object createCallbackExecutor() {
    // Each call makes a new cached pool whose threads are named from the format with a counter;
    // pair it with releaseCallbackExecutor.
    return Executors.newCachedThreadPool(ThreadFactories.forNameFormat("grpc-okhttp-%d"));
  }

  @Override public void removeListener(LifecycleListener listener) {
  }

  @Override public DecoderSession createDecoder() {
    throw new IllegalStateException();
  }

  /**
   * Expects an executor from createCallbackExecutor; shutdown lets submitted tasks finish but
   * refuses new ones.
   */
  @Override public void releaseCallbackExecutor(Object executor) {
    ((ExecutorService) (Executor) executor).shutdown();
  }

  @Override public Loader createLoader(LoaderFactoryContext context) {
    return new InputStreamLoader(
        context.build(StreamType.class, InputStream.class),
        1);
  }

  @Override public void onLoadCompleted(DataSource loadable, long elapsedRealtimeMs, long loadDurationMs) {
  }

  @Override public ByteReader createReader(byte[] sessionId) {
    throw new IllegalStateException();
  }

  @Override public void logDiagnostic() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  /**
   * Unlike the other session methods, opening a session fails with a checked MediaDrmException.
   */
  @Override public byte[] openSession() throws MediaDrmException {
    throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
  }

  /**
   * source must be a ByteBuffer, as in setRetrieverSource.
   */
  @Override public void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {
    ByteBuffer buffer = (ByteBuffer) source;
    extractor.setDataSource(new ByteBufferDataSource(buffer));
  }

  /**
   * Codes not listed map to an empty message and are logged at debug level.
   */
  @Override public void logResult(int code, Object data) {
    String message;
    if (code == 1) {
      message = "RESULT_INSTALL_SUCCESS";
    } else if (code == 10) {
      message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
    } else if (code == 11) {
      message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
    } else if (code == 2) {
      message = "RESULT_ALREADY_INSTALLED";
    } else if (code == 3) {
      message = "RESULT_UNSUPPORTED_ART_VERSION";
    } else if (code == 4) {
      message = "RESULT_NOT_WRITABLE";
    } else if (code == 5) {
      message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
    } else if (code == 6) {
      message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
    } else if (code == 7) {
      message = "RESULT_IO_EXCEPTION";
    } else if (code == 8) {
      message = "RESULT_PARSE_EXCEPTION";
    } else {
      message = "";
    }

    // Codes 6, 7 and 8 log at error level with data cast to Throwable, so for them data must be a
    // Throwable or null; other codes ignore data.
    if (code == 6 || code == 7 || code == 8) {
      Log.e("ProfileInstaller", message, (Throwable) data);
    } else {
      Log.d("ProfileInstaller", message);
    }
  }

  @Override public void onSeekMapReady(SeekMap seekMap) {
  }

  @Override public void addListener(LifecycleListener listener) {
    // The listener is started at once and not kept, so removeListener has nothing to undo.
    listener.onStart();
  }

  @Override public void verifySignature(byte[] sessionId, byte[] keySetId) {
    throw new IllegalStateException();
  }

  @Override public SocketAdapter getSocketImpl(SSLSocket socket) throws NoSuchMethodException {
    Class socketClass;
    Class originalClass = socketClass = socket.getClass();
    // Walk up from the socket's class to the first class with the simple name OpenSSLSocketImpl;
    // the adapter wraps that ancestor, and running out of superclasses raises AssertionError
    // naming the original class.
    while (!socketClass.getSimpleName().equals("OpenSSLSocketImpl")) {
      socketClass = socketClass.getSuperclass();
      if (socketClass == null) {
        throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + originalClass);
      }
    }
    return new OpenSslAdapter(socketClass);
  }

  @Override public void onLoadCanceled(DataSource loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
  }

  @Override public void release() {
  }

  @Override public void restoreKeys(byte[] sessionId) {
  }

  @Override public byte[] provideKeyResponse(byte[] scope, byte[] response) {
    throw new IllegalStateException();
  }

  @Override public void onLoadStarted(DataSource loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
  }

  @Override public void prepare() {
  }

  @Override public void closeSession(byte[] sessionId) {
    throw new IllegalStateException();
  }

  @Override public KeyRequest provideKeyRequest(byte[] scope, List schemeData, int keyType, HashMap parameters) {
    throw new IllegalStateException();
  }

  @Override public void onStreamSelected(StreamAdapter adapter) {
  }

  @Override public void setKeys(byte[] sessionId, PlayerToken playerToken) {
  }
}
