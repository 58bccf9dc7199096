/*
 * Bundles many unrelated deferred actions into one Runnable. Each instance carries a kind code and
 * up to three untyped slots, and run() switches on the kind to cast those slots and perform that
 * action. Many branches only forward the slots to other objects. Several branches settle a future
 * or completion source, so their failures reach the waiting side rather than the executing thread.
 * Kinds 22 and 23 chain: kind 22 shuts a delegate down and registers a kind 23 task as a listener
 * to complete or fail the final future.
 */
package app.dispatch2;

import app.dispatch.DispatchRunnable;

import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;
import android.window.SurfaceSyncGroup;

import alert.DialogBuilder;
import alert.DialogParams;

import androidx.fragment.app.n_2;
import androidx.nemosofts.material.Toasty;
import androidx.work.impl.WorkManagerImpl;
import app.work.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.WorkRequest;

import transport.MenuItemClickListener;
import transport.TransportRuntime;

import com.bumptech.glide.d_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.onesignal.core.activities.PermissionsActivity;
import com.lantabex.R;
import com.lantabex.activity.LauncherActivity;
import com.lantabex.activity.SettingClearDataActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import session.SessionHolder;
import session.SurfaceSyncHelper;
import session.RequestHolder;

import tracking.EventDispatcher;
import tracking.QueueTracker;

import emoji.fonts.EmojiFontLoader;
import emoji.fonts.FontLoadCallback;
import emoji.FontLoaderState;

import audio.EmojiCompatHolder;

import collect.EventList;
import collect.EventPayload;
import collect.EventUtils;

import app.media.core.CallbackPair;
import media.MediaEventListener;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import app.playback.session.KeyEventDispatcher;
import app.playback.session.KeyEventTask;
import app.playback.session.InputChannel;
import app.playback.session.ControllerInfo;
import app.playback.session.CustomCommandResult;
import app.playback.session.ErrorLogger;
import app.playback.session.KeyEventHolder;
import app.playback.session.ListBridge;
import playback.SessionImpl;

import surface.ActivityHolder;

import controller.ControllerAddress;

import frame.SurfaceFrame;

import webview.InterceptedRequest;
import webview.ResponseHolder;
import webview.StreamWriter;
import webview.WebViewBridge;
import webview.WebViewCaches;
import webview.WebViewController;
import webview.WebViewProxy;

import service.ServiceContext;

import app.callbacks.DialogClickListener;

import items.EventItem;

import lifecycle.TaskFuture;
import lifecycle.Lifecycle;

import sink.EventSink;

import event.EventContext;
import event.EventRequest;

import transport.backend.TransportFactory;
import backends.DefaultTransportFactory;

import emoji.EmojiLoaderConfig;
import fontprovider.FontProviderConfig;
import load.LoadResult;
import compat.SurfaceControlCompat;
import checks.Checks;
import runnables.DismissRunnable;
import web.BridgeWebView;
import text.CollectionJoiner;
import jobs.ApplyFunction;
import executors.WrappingExecutorService;
import futures.SimpleFuture;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 23 have their own cases, and any other value runs
     * the messaging-service branch.
     */
    public final int kind;
    /**
     * Primary object for the branch. Its type depends on kind and is cast without checks, so a
     * mismatched kind and slot throws ClassCastException inside run().
     */
    public final Object target;
    /**
     * Second slot, cast per kind like target. For kinds 6 and 7 it is a Pair of an Integer index
     * and an item.
     */
    public final Object argument;
    public final Object extra;
    /**
     * Outcome receiver used only by kind 3. The generic constructor leaves it null.
     */
    public final EventSink sink;

    /**
     * Always builds a kind 3 task, which schedules an event on a transport backend and tells the
     * sink whether it was scheduled.
     */
    public TaskRunner(TransportRuntime target, EventRequest request, EventSink sink, EventContext extra) {
        this.kind = 3;
        this.target = target;
        this.argument = request;
        this.extra = extra;
        this.sink = sink;
    }

    /**
     * Kind 9: flushes and releases the track. Then, whether or not that throws, it posts a
     * follow-up to the handler and lowers the shared pending-release count.
     */
    private final void releaseAudioTrack() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        Handler handler = (Handler) this.argument;
        ServiceContext serviceContext = (ServiceContext) this.extra;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            // Posting is skipped when the handler's looper thread is no longer alive.
            if (handler.getLooper().getThread().isAlive()) {
                handler.post(new DispatchRunnable(serviceContext, 18));
            }
            // The shared release executor is shut down once the last pending release finishes
            synchronized (EmojiCompatHolder.releaseLock) {
                // Example: with two releases pending, the first brings the count to 1 and leaves
                // the executor running; the second brings it to 0, shuts the executor down and
                // clears the field.
                if (--EmojiCompatHolder.pendingReleaseCount == 0) {
                    ExecutorService releaseExecutor = EmojiCompatHolder.releaseExecutor;
                    // getClass() throws NullPointerException if the executor field is already
                    // null, before shutdown is attempted.
                    releaseExecutor.getClass();
                    releaseExecutor.shutdown();
                    EmojiCompatHolder.releaseExecutor = null;
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 forwards the activity and both permission arrays unchanged.
            case 0:
                PermissionsActivity.a((PermissionsActivity) this.target, (String[]) this.argument, (int[]) this.extra);
                return;
            case 1:
                n_2 fragmentAnimation = (n_2) this.target;
                View view = (View) this.argument;
                androidx.fragment.app.i_2 effect = (androidx.fragment.app.h_2) this.extra;
                fragmentAnimation.a.endViewTransition(view);
                effect.a();
                return;
            case 2:
                WorkerUpdater.b((SettableFuture) this.target, (WorkManagerImpl) this.argument, (WorkRequest) this.extra);
                return;
            case 3:
                TransportRuntime transportRuntime = (TransportRuntime) this.target;
                EventRequest request = (EventRequest) this.argument;
                // The request's backend name is the key looked up in the runtime's backend
                // registry.
                String backendName = request.backendName;
                EventContext event = (EventContext) this.extra;
                // This null check sits before the try, so a null runtime throws out of run()
                // without ever reaching the sink.
                transportRuntime.getClass();
                Logger logger = TransportRuntime.LOGGER;
                try {
                    TransportFactory backend = transportRuntime.backendRegistry.get(backendName);
                    // An unregistered backend is logged and the event is dropped without
                    // scheduling; the sink gets the error.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        this.sink.onSchedule(new IllegalArgumentException(message));
                        return;
                    }
                    // The backend decorates the event, and the guard then runs a listener built
                    // from the runtime, request and decorated event. An exception from lookup, the
                    // cast, decoration or the guard is caught below.
                    transportRuntime.guard.runGuarded(new MenuItemClickListener(transportRuntime, request, ((DefaultTransportFactory) backend).decorate(event), 0));
                    // Null tells the sink that scheduling succeeded.
                    this.sink.onSchedule(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    // The sink receives the same exception whose message was logged.
                    this.sink.onSchedule(e);
                    return;
                }
            case 4:
                com.onesignal.core.internal.application.impl.a_2.b((com.onesignal.core.internal.application.impl.a_2) this.target,
                        (Runnable) this.argument, (com.onesignal.core.internal.application.impl.a_2) this.extra);
                return;
            case 5:
                // Kind 5: replaces the tracker's queue with one built from the payload's event
                // list, then refreshes the tracker from the lifecycle state.
                SessionHolder mediaControllerImplLegacy = (SessionHolder) this.target;
                EventPayload playerCommand2 = (EventPayload) this.argument;
                EventItem remoteControllerTask2 = (EventItem) this.extra;
                EventDispatcher eventDispatcher = mediaControllerImplLegacy.dispatcher;
                EventList list = playerCommand2.getEvents();
                QueueTracker queueTracker = eventDispatcher.queueTracker;
                Lifecycle lifecycle = eventDispatcher.lifecycle;
                lifecycle.getClass();
                queueTracker.getClass();
                queueTracker.queue = EventUtils.copyOf(list);
                // With an empty list, playingItem and readingItem keep their earlier values.
                // Example: events [a, b] set playingItem to a and readingItem to the extra item.
                if (!list.isEmpty()) {
                    queueTracker.playingItem = (EventItem) list.get(0);
                    // A null extra item throws here, before readingItem is changed.
                    remoteControllerTask2.getClass();
                    queueTracker.readingItem = remoteControllerTask2;
                }
                // An existing currentItem is kept. It is looked up from the lifecycle, queue,
                // playing item and future only when none is set.
                if (((EventItem) queueTracker.currentItem) == null) {
                    queueTracker.currentItem = QueueTracker.findCurrent(lifecycle, (EventUtils) queueTracker.queue, (EventItem) queueTracker.playingItem, (TaskFuture) queueTracker.future);
                }
                // Runs last so the update sees the new queue and items.
                queueTracker.update(lifecycle.getState());
                return;
            // Kinds 6 and 7 unpack the Pair as index and item. They forward these, with the load
            // result or exception from extra, to the holder's parent listener, which must be an
            // EventDispatcher.
            case 6:
                ((EventDispatcher) ((RequestHolder) this.target).parent.listener).onResult((Integer) ((Pair) this.argument).first, (EventItem) ((Pair) this.argument).second, (LoadResult) this.extra);
                return;
            case 7:
                ((EventDispatcher) ((RequestHolder) this.target).parent.listener).onError((Integer) ((Pair) this.argument).first, (EventItem) ((Pair) this.argument).second, (Exception) this.extra);
                return;
            // Kind 8: finds the emoji font provider for the config's context and starts loading
            // with the given pool.
            case 8:
                EmojiLoaderConfig emojiLoaderConfig = (EmojiLoaderConfig) this.target;
                d_2 loaderCallback = (d_2) this.argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                try {
                    FontProviderConfig fontProviderConfig = com.bumptech.glide.c_2.e(emojiLoaderConfig.context);
                    // A missing provider becomes an exception, so it takes the same failure path
                    // as any other error.
                    if (fontProviderConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoaderState fontLoaderState = (FontLoaderState) (EmojiFontLoader) fontProviderConfig.loader;
                    // The pool is stored on the loader state under its lock before load is called.
                    synchronized (fontLoaderState.lock) {
                        fontLoaderState.executor = threadPoolExecutor;
                    }
                    ((EmojiFontLoader) fontProviderConfig.loader).load(new FontLoadCallback(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    // On any failure the throwable is handed to loaderCallback and the pool is
                    // shut down.
                    loaderCallback.u(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 9:
                releaseAudioTrack();
                return;
            // Kinds 10 and 11 pass the pair's index and item to the listener held in argument,
            // with the exception or load result from extra.
            case 10:
                CallbackPair callbackPair = (CallbackPair) this.target;
                Object errorListener = this.argument;
                Exception exception = (Exception) this.extra;
                ((MediaEventListener) errorListener).onError(callbackPair.index, callbackPair.item, exception);
                return;
            case 11:
                CallbackPair resultPair = (CallbackPair) this.target;
                Object resultListener = this.argument;
                LoadResult loadResult = (LoadResult) this.extra;
                ((MediaEventListener) resultListener).onResult(resultPair.index, resultPair.item, loadResult);
                return;
            // Kind 12: routes a key event either straight to the dispatcher or, for other
            // controllers, as a session task sent to the controller's address.
            case 12:
                KeyEventHolder keyEventHandler = (KeyEventHolder) this.target;
                ControllerInfo controller = (ControllerInfo) this.argument;
                KeyEvent keyEvent = (KeyEvent) this.extra;
                KeyEventDispatcher keyEventManager = keyEventHandler.dispatcher;
                if (keyEventManager.shouldHandleDirectly(controller)) {
                    keyEventManager.handleKeyEvent(keyEvent, false, false);
                } else {
                    SessionImpl session = keyEventManager.session;
                    ControllerAddress address = controller.address;
                    // Both null checks run before dispatch, so a missing address or session fails
                    // before anything is queued.
                    address.getClass();
                    session.getClass();
                    session.dispatch(1, new KeyEventTask(session, 9), address, true);
                }
                // Cleared on both paths once the event has been routed.
                keyEventHandler.pendingTask = null;
                return;
            // Kind 13: does nothing once the dispatcher is released. Otherwise it passes the
            // dispatcher's input channel and the list bridge on; errorLogger is only null-checked.
            case 13:
                KeyEventDispatcher dispatcher = (KeyEventDispatcher) this.target;
                ErrorLogger errorLogger = (ErrorLogger) this.argument;
                ListBridge listBridge = (ListBridge) this.extra;
                if (!dispatcher.isReleased()) {
                    InputChannel inputChannel = dispatcher.inputChannel;
                    errorLogger.getClass();
                    com.bumptech.glide.c_2.s(inputChannel, listBridge);
                }
                return;
            // Kind 14 acts only when the surface view has a root surface control, which is null
            // while the view is detached. Otherwise the branch does nothing.
            case 14:
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                SurfaceView surfaceView = (SurfaceView) this.argument;
                DispatchRunnable dispatchRunnable = (DispatchRunnable) this.extra;
                activityHolder.getClass();
                AttachedSurfaceControl attachedSurfaceControl = surfaceView.getRootSurfaceControl();
                if (attachedSurfaceControl != null) {
                    SurfaceSyncGroup syncGroup = SurfaceSyncHelper.createSyncGroup();
                    // The new sync group is kept on the holder.
                    activityHolder.syncGroup = syncGroup;
                    Checks.check(syncGroup.add(attachedSurfaceControl, new DismissRunnable(2)));
                    // The runnable runs after the control joins the group and before the
                    // transaction is applied.
                    dispatchRunnable.run();
                    SurfaceControlCompat.applyTransaction(attachedSurfaceControl, SurfaceFrame.create());
                }
                return;
            // Kind 15: calls a JavaScript function by loading a javascript: URL whose arguments
            // are the list elements joined with commas. Example: name "update" with list [1, 2]
            // loads javascript:update(1,2).
            case 15:
                ((BridgeWebView) this.target).loadUrl("javascript:" + ((String) this.argument) + "(" + CollectionJoiner.joinToString((ArrayList) this.extra, ",", null, null, null, 62) + ")");
                return;
            // Kind 16: records the URL on the bridge, caches any intercepted response under its
            // request id, and then refreshes the controller.
            case 16:
                WebViewProxy webViewProxyBase = (WebViewProxy) this.target;
                String str = (String) this.argument;
                InterceptedRequest interceptedRequest = (InterceptedRequest) this.extra;
                WebViewBridge webViewBridge = (WebViewBridge) webViewProxyBase.holder.target;
                WebViewController webViewController = webViewBridge.controller;
                webViewBridge.currentUrl = str;
                ResponseHolder interceptedResponse = interceptedRequest.getResponse();
                if (interceptedResponse != null) {
                    WebViewCaches webViewCaches = webViewController.caches;
                    int requestId = interceptedRequest.getRequestId();
                    webViewCaches.responseCache.entries.put(requestId, interceptedResponse);
                    // dirty is set only when a response was stored, but refresh runs either way.
                    webViewController.dirty = true;
                }
                webViewController.refresh();
                return;
            // Kind 17: writes the whole byte array to the writer's output stream in one call.
            case 17:
                StreamWriter stream = (StreamWriter) this.target;
                byte[] bytes = (byte[]) this.argument;
                stream.getClass();
                try {
                    ((OutputStream) stream.output).write(bytes);
                    return;
                } catch (Exception unused) {
                    return;
                }
            // Kind 18: shows a non-cancelable dialog with the title, message and an exit button,
            // plus a retry button for one title. It then toasts the message as well.
            case 18:
                LauncherActivity launcherActivity = (LauncherActivity) this.target;
                String title = (String) this.argument;
                String str2 = (String) this.extra;
                DialogBuilder builder = new DialogBuilder(launcherActivity, R.style.ThemeDialog).setTitle(title);
                DialogParams dialogParams = builder.params;
                dialogParams.message = str2;
                dialogParams.cancelable = false;
                String exit = launcherActivity.getString(R.string.exit);
                DialogClickListener listener = new DialogClickListener(launcherActivity, 0);

                DialogParams params = builder.params;
                params.positiveText = exit;
                params.positiveListener = listener;

                // Exact comparison with the no-internet resource text. Any other title gets only
                // the exit button.
                if (title.equals(launcherActivity.getString(R.string.err_internet_not_connected))) {
                    String retry = launcherActivity.getString(R.string.retry);
                    DialogClickListener listener2 = new DialogClickListener(launcherActivity, 1);

                    DialogParams params2 = builder.params;
                    params2.negativeText = retry;
                    params2.negativeListener = listener2;
                }

                builder.create().show();
                // Shown after the dialog, with the same message, for the short duration.
                Toast.makeText(launcherActivity, str2, Toast.LENGTH_SHORT).show();
                return;
            // Kind 19: deletes the named table's rows whose user_id matches the session's user,
            // then closes the progress dialog.
            case 19:
                SettingClearDataActivity activity = (SettingClearDataActivity) this.target;
                String table = (String) this.argument;
                String label = (String) this.extra;
                AppDatabaseHelper databaseHelper = activity.databaseHelper;
                databaseHelper.getClass();
                try {
                    // The user id is bound as a selection argument, not concatenated into the
                    // clause.
                    databaseHelper.database.delete(table, "user_id=?", new String[]{String.valueOf(databaseHelper.session.getUserId())});
                } catch (Exception unused2) {
                    // On failure the dialog is still closed, but no success toast appears.
                    activity.progressDialog.dismiss();
                    return;
                }

                // Reached only when the delete succeeded.
                activity.progressDialog.dismiss();
                // Example: label "History" shows "History Success".
                Toasty.makeText(activity, label + " Success", 1);
                return;
            // Kind 20: reads the finished input future, applies the async function and makes the
            // output follow the returned future. Every failure path settles the output instead.
            case 20:
                ListenableFuture futureValueOrError = (ListenableFuture) this.target;
                com.google.common.util.concurrent.SettableFuture outputFuture2 = (com.google.common.util.concurrent.SettableFuture) this.argument;
                AsyncFunction asyncFunction2 = (AsyncFunction) this.extra;
                try {
                    // getDone throws IllegalStateException if the input is not finished. That is
                    // caught below as a RuntimeException and set on the output.
                    Object inputValue2 = Futures.getDone(futureValueOrError);
                    try {
                        outputFuture2.setFuture(asyncFunction2.apply(inputValue2));
                        return;
                    } catch (Throwable th2) {
                        // Anything thrown by the function, Errors included, becomes the output's
                        // exception.
                        outputFuture2.setException(th2);
                        return;
                    }
                } catch (CancellationException unused3) {
                    // A cancelled input cancels the output without interrupting it.
                    outputFuture2.cancel(false);
                    return;
                } catch (ExecutionException e2) {
                    Throwable cause2 = e2.getCause();
                    // The wrapped cause is passed on. Example: an input that failed with
                    // IOException gives the output that IOException, and a missing cause falls
                    // back to the ExecutionException itself.
                    if (cause2 == null) {
                        cause2 = e2;
                    }
                    outputFuture2.setException(cause2);
                    return;
                } catch (RuntimeException | Error e3) {
                    outputFuture2.setException(e3);
                    return;
                }
            // Kind 21: runs the function and then sets the fixed result on the future.
            case 21:
                com.google.common.util.concurrent.SettableFuture finalFuture = (com.google.common.util.concurrent.SettableFuture) this.target;
                ApplyFunction applyFunction = (ApplyFunction) this.argument;
                CustomCommandResult setFutureValue = (CustomCommandResult) this.extra;
                try {
                    // A future already cancelled skips both the function and the set.
                    if (finalFuture.isCancelled()) {
                        return;
                    }
                    applyFunction.run();
                    finalFuture.set(setFutureValue);
                    return;
                } catch (Throwable th3) {
                    // Anything thrown by the function or by set becomes the future's exception.
                    finalFuture.setException(th3);
                    return;
                }
            // Kind 22: marks the service as not running and shuts the delegate down. It then waits
            // on the returned future with a kind 23 task.
            case 22:
                WrappingExecutorService wrappingExecutorService2 = (WrappingExecutorService) this.target;
                SimpleFuture valueFuture = (SimpleFuture) this.argument;
                SimpleFuture valueFutureFinal2 = (SimpleFuture) this.extra;
                wrappingExecutorService2.running = false;
                SimpleFuture exception2 = wrappingExecutorService2.delegate.shutdown();
                // The kind 23 task receives valueFuture, the shutdown future and the final future,
                // in that order. Kind is the last constructor argument.
                exception2.addListener(new TaskRunner(valueFuture, exception2, valueFutureFinal2, 23));
                return;
            // Kind 23 completes the third future only when both others succeeded. Example: a value
            // that succeeded with a shutdown that failed makes the third future fail.
            case 23:
                SimpleFuture first = (SimpleFuture) this.target;
                SimpleFuture first2 = (SimpleFuture) this.argument;
                SimpleFuture first3 = (SimpleFuture) this.extra;
                if (first.isSuccessful() && first2.isSuccessful()) {
                    first3.complete();
                    return;
                } else {
                    first3.fail(null);
                    return;
                }
            // Any kind without its own case, such as 24 or a negative value, lands here.
            default:
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.target;
                Intent originalIntent = (Intent) this.argument;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.extra;
                try {
                    firebaseMessagingService.handleIntent(originalIntent);
                    return;
                } finally {
                    taskCompletionSource.setResult(null);
                }
        }
    }

    /**
     * Generic constructor for every kind, with kind last and sink left null. Kind 3 therefore
     * needs the transport constructor, because its branch reports to sink.
     */
    public TaskRunner(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.sink = null;
    }
}
