/*
 * Defers one of many small jobs behind a single Runnable: each instance holds a target object and
 * an integer tag, and run() switches on the tag, casts the target to the type that branch expects
 * and acts on it. Jobs include releasing a video surface, sending process lifecycle pause and stop
 * events, stepping spring animations by one frame, loading an emoji font, counting down a shared
 * counter and logging an OpenTelemetry export outcome; many other tags just call one method on the
 * target. The tag and target class must agree, because a mismatch only shows up as a
 * ClassCastException when run() executes.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.Surface;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.material.Switcher;
import androidx.nemosofts.material.ToggleView;
import app.work.CoroutineWorker;

import com.onesignal.notifications.activities.a_2$b;
import com.lantabex.utils.player.CustomPlayerView;

import action.ActionHelper;
import action.PendingAction;

import actions.ActionRunner;

import analytics.EventArgs;
import analytics.EventDispatcher;
import analytics.EventTask;

import animation.AnimationFrame;
import animation.AnimationHandler;
import animation.FrameCallback;
import animation.SpringResult;
import animation.SpringSpec;

import audio.AudioManagerHelper;

import cleanup.ResourceCleaner;

import collection.LongMap;

import app.callbacks.MultiRegistryHandler;

import concurrent.CounterLock;

import emoji.FontLoaderState;

import executor.DelayedExecutor;

import files.FontFileReader;

import emoji.fonts.FontInfo;

import frame.FrameCallbackAdapter;

import app.dispatch3.MultiTypeHolder;

import media.OnClearedListener;
import media.PlaybackTask;
import media.StreamCallback;

import otel.OtelExportResult;

import playback.MediaPlayer;
import playback.PlayerSurface;

import player.ExternalMessageHandler;
import player.ListenerEntry;
import player.PlayerController;
import player.PlayerException;
import player.PlayerSession;

import service.ServiceContext;

import session.AudioSessionHolder;

import shape.corner.PlaybackSupport;

import startup.AppInitializer;

import stats.StatsCollector;

import app.stream.parser.StreamAdapter;

import telemetry.ExportOptions;

import text.Charsets;
import text.StringChecks;
import text.StringUtils;

import typeface.TypefaceCompat;

import util.AudioSessionTask;
import util.ErrorLogger;
import util.SerialExecutor;

import volume.VolumeController;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchRunnable implements Runnable {
 /**
  * Object the selected branch acts on; its runtime class must match the cast used by the branch
  * for type.
  */
 public final Object target;
 /**
  * Selects the branch in run(); tags outside 0 to 28 fall to the default branch.
  */
 public final int type;

 /**
  * The int argument is ignored; the tag is always 9, which sends event 1034 through the session's
  * dispatcher.
  */
 public DispatchRunnable(PlayerSession eventDispatcher, int i) {
 this.type = 9;
 this.target = eventDispatcher;
 }

 /**
  * Stores the message handler, not the session, so tag 10 can deliver that handler's message.
  */
 public DispatchRunnable(PlayerSession playerSession, ExternalMessageHandler externalMessageHandler) {
 this.type = 10;
 this.target = externalMessageHandler;
 }

 /**
  * General form; the caller must pair tag i with a target of the class that branch casts to.
  */
 public DispatchRunnable(Object obj, int i) {
 this.type = i;
 this.target = obj;
 }

 /**
  * Only the export result is kept; the options are not stored.
  */
 public DispatchRunnable(OtelExportResult otelExportResult, ExportOptions exportOptions) {
 this.type = 25;
 this.target = otelExportResult;
 }

 /**
  * Reads the callback under the lock and returns at once if none is set. Otherwise it fetches font
  * info, builds a typeface, memory-maps the font file and hands the resulting holder to the
  * callback. Every failure, including a bad status, a null buffer or typeface, or any thrown
  * error, reaches the catch, which reports it to the callback. cleanUp runs on both the success
  * and the failure path.
  */
 private final void loadFonts() {
 FontLoaderState fontLoaderState = (FontLoaderState) this.target;
 synchronized (fontLoaderState.lock) {
  if (fontLoaderState.callback == null) {
  return;
  }
 }
 try {
  FontInfo fontInfo = fontLoaderState.retrieveFontInfo();
  int statusCode = fontInfo.resultCode;
  if (statusCode == 2) {
  synchronized (fontLoaderState.lock) {
  }
  }
  // Only status 0 continues; any other code, 2 included, becomes an exception so it is reported
  // through the same failure path as other errors.
  if (statusCode != 0) {
  throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
  }
  MultiTypeHolder multiTypeHolder;
  try {
  Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
  PlaybackSupport playbackSupport = fontLoaderState.fontProviderHelper;
  Context context = fontLoaderState.context;
  playbackSupport.getClass();
  FontInfo[] fonts = new FontInfo[]{fontInfo};
  com.bumptech.glide.e_2.d("TypefaceCompat.createFromFontInfo");
  Typeface typeface;
  try {
   typeface = TypefaceCompat.impl.k(context, fonts, 0);
  } finally {
   Trace.endSection();
  }
  MappedByteBuffer buffer = FontFileReader.mmap(fontLoaderState.context, fontInfo.uri);
  // Both the mapped buffer and the typeface are required; either one missing is turned into an
  // exception for the callback's failure method.
  if (buffer == null || typeface == null) {
   throw new RuntimeException("Unable to open file.");
  }
  try {
   Trace.beginSection("EmojiCompat.MetadataRepo.create");
   multiTypeHolder = new MultiTypeHolder(typeface, com.bumptech.glide.f_2.C(buffer));
  } finally {
   Trace.endSection();
  }
  } finally {
  Trace.endSection();
  }
  // The callback is read again under the lock instead of reusing the earlier read, so a callback
  // cleared in the meantime receives nothing.
  synchronized (fontLoaderState.lock) {
  com.bumptech.glide.d_2 emojiCallback = fontLoaderState.callback;
  if (emojiCallback != null) {
   emojiCallback.v(multiTypeHolder);
  }
  }
  fontLoaderState.cleanUp();
 } catch (Throwable th3) {
  synchronized (fontLoaderState.lock) {
  com.bumptech.glide.d_2 emojiCallback2 = fontLoaderState.callback;
  if (emojiCallback2 != null) {
   emojiCallback2.u(th3);
  }
  }
  fontLoaderState.cleanUp();
 }
 }

 /**
  * Decrements the count under the lock unless the finished flag is set. Reaching exactly zero
  * calls finish and dropping below zero calls fail. For example, a count of 2 needs two calls: the
  * first leaves 1 and does nothing more, the second leaves 0 and finishes. A count already at 0
  * goes to -1 and fails.
  */
 private final void countDown() {
 CounterLock counterLock = (CounterLock) this.target;
 synchronized (counterLock.lock) {
  if (!counterLock.finished) {
  long j = counterLock.count - 1;
  counterLock.count = j;
  if (j <= 0) {
  if (j < 0) {
   counterLock.fail(new IllegalStateException());
  } else {
   counterLock.finish();
  }
  }
  }
 }
 }

 /**
  * A successful export is logged at debug level. For a failure, the stored throwable is read under
  * the lock and its text defaults to "unknown". For an HTTP export exception, status, message and
  * body are pulled out by reflection into text such as "status=404 message=Not Found body=...".
  * Any other throwable contributes its message.
  */
 private final void logExportResult() {
 String message;
 OtelExportResult otelExportResult = (OtelExportResult) this.target;
 if (otelExportResult.isSuccess()) {
  Log.d("OneSignalOtel", "OTEL export response received: success");
  return;
 }
 Throwable th;
 synchronized (otelExportResult.lock) {
  th = otelExportResult.failure;
 }
 String str = "unknown";
 if (th != null) {
  try {
  // Matching on the class-name suffix means no compile-time reference to the exporter's exception
  // class is needed.
  if (!StringUtils.endsWith(th.getClass().getName(), "FailedExportException$HttpExportException", false)) {
   message = th.getMessage();
   if (message != null) {
   str = message;
   }
  } else {
   // The HTTP failure details are read reflectively from the exporter's response object.
   Object response = th.getClass().getMethod("getResponse", new Class[0]).invoke(th, new Object[0]);
   if (response != null) {
   Object statusCode = response.getClass().getMethod("statusCode", new Class[0]).invoke(response, new Object[0]);
   Object statusMessage = response.getClass().getMethod("statusMessage", new Class[0]).invoke(response, new Object[0]);
   Object responseBody = response.getClass().getMethod("responseBody", new Class[0]).invoke(response, new Object[0]);
   // A body that is not a byte array is treated as absent, and a null or blank body leaves the "
   // body=" part out.
   byte[] bodyBytes = responseBody instanceof byte[] ? (byte[]) responseBody : null;
   String body = bodyBytes != null ? new String(bodyBytes, Charsets.DEFAULT) : null;
   StringBuilder sb = new StringBuilder("status=");
   sb.append(statusCode);
   sb.append(" message=");
   sb.append(statusMessage);
   if (body == null || StringChecks.isBlank(body)) {
   message = "";
   } else {
   message = " body=" + body;
   }
   sb.append(message);
   str = sb.toString();
   } else {
   message = th.getMessage();
   if (message != null) {
    str = message;
   }
   }
  }
  } catch (Throwable unused) {
  message = th.getMessage();
  if (message != null) {
    str = message;
  }
  }
 }
 Log.e("OneSignalOtel", "OTEL export response received: failed - ".concat(str), th);
 }

 @Override // java.lang.Runnable
 public final void run() {
 switch (this.type) {
  case 0:
  // Each listener's player has its video output cleared before the surface is released, so no
  // player still holds the released surface. The fields are then nulled, so a second run finds
  // nothing and does nothing.
  FilterCallback owner = (FilterCallback) this.target;
  Surface surface = owner.surface;
  if (surface != null) {
   for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) owner.surfaceListeners) {
   listenerEntry.player.setVideoOutput(null);
   }
  }
  SurfaceTexture surfaceTexture = owner.surfaceTexture;
  if (surfaceTexture != null) {
   surfaceTexture.release();
  }
  if (surface != null) {
   surface.release();
  }
  owner.surfaceTexture = null;
  owner.surface = null;
  break;
  case 1:
  // When t is zero, u is set and ON_PAUSE is sent. ON_STOP follows only when s is also zero and u
  // is set, whether by this run or an earlier one, and v is then set.
  ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.target;
  LifecycleRegistry lifecycleRegistry = lifecycleOwner.x;
  int i = lifecycleOwner.t;
  if (i == 0) {
   lifecycleOwner.u = true;
   lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
  }
  if (lifecycleOwner.s == 0 && lifecycleOwner.u) {
   lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
   lifecycleOwner.v = true;
  }
  break;
  case 2:
  Switcher.d((Switcher) this.target);
  break;
  case 3:
  ToggleView.c((ToggleView) this.target);
  break;
  case 4:
  CoroutineWorker.a((CoroutineWorker) this.target);
  break;
  case 5:
  com.onesignal.core.internal.application.impl.a_2.a((com.onesignal.common.threading.c_2) this.target);
  break;
  case 6:
  com.onesignal.core.internal.purchases.impl.a_2.a((com.onesignal.core.internal.purchases.impl.a_2) this.target);
  break;
  case 7:
  a_2$b.b((com.onesignal.notifications.activities.a_2) this.target);
  break;
  case 8:
  PlayerController playerController = (PlayerController) this.target;
  AudioSessionHolder audioSessionHolder = playerController.audioSession;
  Context context = playerController.context;
  // AudioManager returns -1 when it cannot generate an id; that case is stored as 0.
  int audioSessionId = AudioManagerHelper.getAudioManager(context).generateAudioSessionId();
  if (audioSessionId == -1) {
   audioSessionId = 0;
  }
  Integer sessionId = Integer.valueOf(audioSessionId);
  audioSessionHolder.sessionId = sessionId;
  SerialExecutor serialExecutor = (SerialExecutor) audioSessionHolder.executor;
  // The session task is posted only while the executor's looper thread is alive.
  if (serialExecutor.handler.getLooper().getThread().isAlive()) {
   serialExecutor.post(new AudioSessionTask(audioSessionHolder, sessionId, 0));
  }
  break;
  case 9:
  PlayerSession playerSession = (PlayerSession) this.target;
  EventDispatcher sessionDispatcher = playerSession.eventDispatcher;
  sessionDispatcher.sendEvent(sessionDispatcher.createEventTime(), 1034, new EventArgs(0));
  break;
  case 10:
  ExternalMessageHandler externalMessageHandler = (ExternalMessageHandler) this.target;
  try {
  synchronized (externalMessageHandler) {
  }
  try {
   // The message is marked processed in the finally block whether or not handling throws. A
   // PlayerException is logged and then propagated.
   externalMessageHandler.target.handleMessage(externalMessageHandler.messageType, externalMessageHandler.payload);
  } finally {
   externalMessageHandler.markAsProcessed(true);
  }
  } catch (PlayerException e) {
  ErrorLogger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
  MultiRegistryHandler.propagate(e);
  }
  break;
  case 11:
  MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.target;
  ((DelayedExecutor) multiTypeHolder.executor).execute(new androidx.media3.decoder.mpegh.a_2(multiTypeHolder, 13));
  break;
  case 12:
  CustomPlayerView customPlayerView = (CustomPlayerView) this.target;
  customPlayerView.setCustomErrorMessage(null);
  TextView textView = customPlayerView.errorTextView;
  if (textView != null) {
   textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
   customPlayerView.setHighlight(false);
  }
  break;
  case 13:
  PendingAction pendingAction = (PendingAction) this.target;
  // The pending runnable runs at most once, because the field is cleared after it returns; if it
  // throws, the field stays set.
  Runnable runnable = pendingAction.pendingRunnable;
  if (runnable != null) {
   runnable.run();
   pendingAction.pendingRunnable = null;
  }
  break;
  case 14:
  ActionHelper.execute((ActionHelper) this.target);
  break;
  case 15:
  // Advances every running spring animation by one frame and schedules the next frame if any remain.
  AnimationHandler animationHandler = (AnimationHandler) ((AnimationHandler) this.target).callbackDispatcher.value;
  long uptimeMillis = SystemClock.uptimeMillis();
  ArrayList arrayList = animationHandler.animationCallbacks;
  long currentTime = SystemClock.uptimeMillis();
  for (int i3 = 0; i3 < arrayList.size(); i3++) {
   AnimationFrame animation = (AnimationFrame) arrayList.get(i3);
   if (animation != null) {
   LongMap longMap = animationHandler.delayedStartTimes;
   Long startTime = (Long) longMap.get(animation);
   // An animation with a delayed start is skipped while its start time is not yet in the past.
   // Once it has passed, the entry is removed and the animation steps normally.
   if (startTime != null) {
    if (startTime >= currentTime) {
    continue;
    }
    longMap.remove(animation);
   }
   long lastFrameTime = animation.lastFrameTime;
   // The first frame only records the time and applies the current value, without stepping the
   // spring.
   if (lastFrameTime == 0L) {
    animation.lastFrameTime = uptimeMillis;
    animation.setPropertyValue(animation.value);
   } else {
    animation.lastFrameTime = uptimeMillis;
    float durationScale = AnimationFrame.getAnimationHandler().durationScale;
    // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5 becomes 32 ms. A scale
    // of 0, meaning animations are off, gives an Integer.MAX_VALUE step.
    long deltaTime = durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((uptimeMillis - lastFrameTime) / durationScale);
    boolean endRequested = animation.endRequested;
    float pendingPosition = animation.pendingPosition;
    boolean finished;
    // An end request snaps to the final position, applying any pending target first, sets velocity
    // to zero and finishes the animation.
    if (endRequested) {
    if (pendingPosition != Float.MAX_VALUE) {
     animation.spring.finalPosition = pendingPosition;
     animation.pendingPosition = Float.MAX_VALUE;
    }
    animation.value = (float) animation.spring.finalPosition;
    animation.velocity = 0.0f;
    animation.endRequested = false;
    finished = true;
    } else {
    SpringSpec spring = animation.spring;
    float value = animation.value;
    float velocity = animation.velocity;
    // A pending target splits the step: one half toward the old final position, then a retarget
    // and the second half from that intermediate state. For example, 33 ms becomes two 16 ms
    // halves, and integer division drops 1 ms.
    if (pendingPosition != Float.MAX_VALUE) {
     long halfDelta = deltaTime / 2L;
     SpringResult firstHalf = spring.updateValues(value, velocity, halfDelta);
     SpringSpec pendingSpring = animation.spring;
     pendingSpring.finalPosition = animation.pendingPosition;
     animation.pendingPosition = Float.MAX_VALUE;
     SpringResult secondHalf = pendingSpring.updateValues(firstHalf.value, firstHalf.velocity, halfDelta);
     animation.value = secondHalf.value;
     animation.velocity = secondHalf.velocity;
    } else {
     SpringResult result = spring.updateValues(value, velocity, deltaTime);
     animation.value = result.value;
     animation.velocity = result.velocity;
    }
    // The value is clamped to the finite float range.
    animation.value = Math.max(animation.value, -3.4028235E38f);
    animation.value = Math.min(animation.value, Float.MAX_VALUE);
    float clampedValue = animation.value;
    float currentVelocity = animation.velocity;
    SpringSpec settledSpring = animation.spring;
    settledSpring.getClass();
    // The animation settles only when the speed is below the velocity threshold and the distance
    // to the final position is below the value threshold; it then snaps exactly to the final
    // position.
    if (!(Math.abs(currentVelocity) < settledSpring.velocityThreshold) || !(Math.abs(clampedValue - (float) settledSpring.finalPosition) < settledSpring.valueThreshold)) {
     finished = false;
    } else {
     animation.value = (float) animation.spring.finalPosition;
     animation.velocity = 0.0f;
     finished = true;
    }
    }
    animation.value = Math.min(animation.value, Float.MAX_VALUE);
    animation.value = Math.max(animation.value, -3.4028235E38f);
    animation.setPropertyValue(animation.value);
    // A finished animation is marked not running and its slot is set to null rather than removed,
    // which keeps loop indices valid; the list is flagged dirty. lastFrameTime is reset to 0 so a
    // restart begins with a fresh first frame.
    if (finished) {
    ArrayList endListeners = animation.endListeners;
    animation.running = false;
    AnimationHandler currentHandler = AnimationFrame.getAnimationHandler();
    currentHandler.delayedStartTimes.remove(animation);
    ArrayList callbacks = currentHandler.animationCallbacks;
    int indexOf = callbacks.indexOf(animation);
    if (indexOf >= 0) {
     callbacks.set(indexOf, null);
     currentHandler.listDirty = true;
    }
    animation.lastFrameTime = 0L;
    for (int i4 = 0; i4 < endListeners.size(); i4++) {
     if (endListeners.get(i4) != null) {
     endListeners.get(i4).getClass();
     ActionRunner.notifyEnd();
     }
    }
    // Null end listeners are removed back to front so that removals do not shift entries not yet
    // visited.
    for (int i5 = endListeners.size() - 1; i5 >= 0; i5--) {
     if (endListeners.get(i5) == null) {
     endListeners.remove(i5);
     }
    }
    }
   }
   }
  }
  // Nulled slots are compacted after the loop. On API 33 and later, an empty list also unregisters
  // the duration-scale listener.
  if (animationHandler.listDirty) {
   for (int i6 = arrayList.size() - 1; i6 >= 0; i6--) {
   if (arrayList.get(i6) == null) {
    arrayList.remove(i6);
   }
   }
   if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
   AppInitializer appInitializer = animationHandler.durationScaleListener;
   ValueAnimator.unregisterDurationScaleChangeListener((FrameCallback) appInitializer.value);
   appInitializer.value = null;
   }
   animationHandler.listDirty = false;
  }
  // The next frame is requested only while animations remain, so the frame loop stops once the
  // list is empty.
  if (arrayList.size() > 0) {
   AppInitializer appInitializer2 = animationHandler.frameScheduler;
   DispatchRunnable dispatchRunnable = animationHandler.frameRunnable;
   ((Choreographer) appInitializer2.value).postFrameCallback(new FrameCallbackAdapter(dispatchRunnable));
  }
  break;
  case 16:
  // Event 1028 is sent before the listeners are released, so they still receive it.
  EventDispatcher eventDispatcher = (EventDispatcher) this.target;
  eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1028, new EventArgs(14));
  eventDispatcher.listeners.release();
  break;
  case 17:
  loadFonts();
  break;
  case 18:
  ((ServiceContext) this.target).notifyListeners(-1, new EventTask(13));
  break;
  case 19:
  StatsCollector statsCollector = (StatsCollector) this.target;
  // The tracker is reset only after 300000 ms, that is five minutes, have accumulated; below that
  // nothing changes.
  if (statsCollector.elapsedTimeMs >= 300000L) {
   statsCollector.tracker.reset();
   statsCollector.elapsedTimeMs = 0L;
  }
  break;
  case 20:
  PlaybackTask playbackTask = (PlaybackTask) this.target;
  // The cleared flag makes this branch act once. The listener is optional, but the task is always
  // removed from its owner's pending set on that first run.
  if (!playbackTask.cleared) {
   OnClearedListener onClearedListener = playbackTask.listener;
   if (onClearedListener != null) {
   onClearedListener.onCleared(playbackTask.value);
   }
   playbackTask.owner.pendingTasks.remove(playbackTask);
   playbackTask.cleared = true;
  }
  break;
  case 21:
  ((StreamCallback) this.target).complete(null);
  break;
  case 22:
  ((VolumeController) this.target).setVolume(0.0f);
  break;
  case 23:
  ((StreamAdapter) this.target).refresh();
  break;
  case 24:
  countDown();
  break;
  case 25:
  logExportResult();
  break;
  case 26:
  ((MediaPlayer) this.target).setActive(false);
  break;
  case 27:
  ((PlayerSurface) this.target).update();
  break;
  case 28:
  ((PlayerView) this.target).invalidate();
  break;
  default:
  // Any tag not listed above treats the target as a ResourceCleaner.
  ResourceCleaner.clean((ResourceCleaner) this.target);
  break;
 }
 }
}
