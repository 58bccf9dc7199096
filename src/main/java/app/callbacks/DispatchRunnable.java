/*
 * Runs one of many unrelated UI, media and storage actions, chosen by the integer kind, and casts
 * the stored target to whatever type that action needs. Settings screens get their save or select
 * controls restored with a toast, themed and single-stream activities get a dialog, and the media
 * branches touch player state, bandwidth estimation, refresh, counters and vsync callbacks. Kind
 * 27 writes a string queue to shared preferences, and any kind without its own branch treats the
 * target as a messaging intent timeout. Callers must pair each kind with a target of the matching
 * type, because nothing is checked before the cast.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import app.dialog.DialogHelper;
import app.dispatch3.IntentTimeoutTask;
import app.ui.fragments.ContentFragment;
import app.media.audio.PlayerStartTask;
import app.media.bandwidth.BandwidthEstimator;
import app.media.bandwidth.BandwidthListener;
import app.media.bandwidth.SlidingSampleWindow;
import app.media.util.NetworkTypeUpdate;
import app.media.video.CounterTask;
import app.media.video.RefreshTask;
import app.media.video.VsyncCallback;
import app.sheet.SheetStateHolder;
import app.storage.ActionCallback;

import app.sheet.SideSheetBehavior;
import com.lantabex.R;
import com.lantabex.activity.RadioActivity;
import com.lantabex.activity.SettingAutomationActivity;
import com.lantabex.activity.SettingDownloadActivity;
import com.lantabex.activity.SettingFormatActivity;
import com.lantabex.activity.SettingGeneralActivity;
import com.lantabex.activity.SettingMultiScreenActivity;
import com.lantabex.activity.SettingPlayerActivity;
import com.lantabex.activity.SettingTimeFormatActivity;
import com.lantabex.activity.SettingUIActivity;
import com.lantabex.activity.SingleStreamActivity;
import com.lantabex.activity.ui.BlackPantherActivity;
import com.lantabex.activity.ui.GlossyActivity;
import com.lantabex.activity.ui.HalloweenActivity;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.activity.ui.PlayBoxActivity;
import com.lantabex.activity.ui.RamadanActivity;
import com.lantabex.activity.ui.SportsActivity;
import com.lantabex.activity.ui.VUIActivity;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Both fields are final and set once, so one instance always repeats the same action each time it
 * is run; run returns nothing, so results land in the target's own fields and views.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Values 0 through 27 have their own branches; any other value, including negatives, falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: for example kind 6 needs a DispatchHolder whose payload is
     * a SettingMultiScreenActivity, kind 22 a PaginationScrollListener whose host is a
     * ContentFragment, and a mismatch throws ClassCastException inside run.
     */
    public final Object target;

    /**
     * The object comes first and the kind second, the reverse of the field order.
     */
    public DispatchRunnable(Object obj , int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 0 starts a fresh RadioLoadTask each time it runs, built with 0 as its second
            // argument.
            case 0 -> new RadioLoadTask((RadioActivity) this.target, 0).execute();
            case 1 -> {
                // Kinds 1 to 5 and 7 to 9 share this pattern and only differ in the activity type;
                // each layout must contain tv_save and pb_save, or findViewById returns null and
                // the visibility call throws.
                SettingAutomationActivity activity = (SettingAutomationActivity) this.target;
                // The save label comes back and the progress spinner hides once the save finishes.
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
            }
            case 2 -> {
                SettingDownloadActivity activity = (SettingDownloadActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
            }
            case 3 -> {
                SettingFormatActivity activity = (SettingFormatActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
            }
            case 4 -> {
                SettingGeneralActivity activity = (SettingGeneralActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
            }
            case 5 -> {
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
            }
            case 6 -> {
                // Kind 6 unwraps a DispatchHolder instead of taking the activity directly, and
                // restores the select controls rather than the save controls.
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) ((DispatchHolder) this.target).payload;
                activity.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_select).setVisibility(View.GONE);
                Toasty.makeText(activity, "Changed screen", 1);
                // The screen image is refreshed only after the label and spinner are reset, so a
                // failure here still leaves the controls usable.
                activity.updateScreenImage();
            }
            case 7 -> {
                SettingPlayerActivity activity = (SettingPlayerActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
            }
            case 8 -> {
                SettingTimeFormatActivity activity = (SettingTimeFormatActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
            }
            case 9 -> {
                SettingUIActivity activity = (SettingUIActivity) this.target;
                activity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(activity, "Save Data", 1);
            }
            case 10 -> {
                // Kinds 10 and 12 to 19 repeat this guard for different activity types.
                Activity activity = (SingleStreamActivity) this.target;
                // Showing a dialog on an activity that is finishing can fail because its window is
                // going away, so the dialog is skipped in that state.
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
            }
            // Kind 11 releases one count of the latch, waking waiting threads once the count
            // reaches zero.
            case 11 -> ((CountDownLatch) this.target).countDown();
            case 12 -> {
                Activity activity = (BlackPantherActivity) this.target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
            }
            case 13 -> {
                Activity activity = (GlossyActivity) this.target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
            }
            case 14 -> {
                Activity activity = (HalloweenActivity) this.target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
            }
            case 15 -> {
                Activity activity = (OneUIActivity) this.target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
            }
            case 16 -> {
                Activity activity = (PlayBoxActivity) this.target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
            }
            case 17 -> {
                Activity activity = (RamadanActivity) this.target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
            }
            case 18 -> {
                Activity activity = (SportsActivity) this.target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
            }
            case 19 -> {
                Activity activity = (VUIActivity) this.target;
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
            }
            case 20 -> {
                PlayerStartTask task = (PlayerStartTask) this.target;
                // The controller is moved to state 3 only while the task's config is still active;
                // otherwise the run does nothing.
                if (task.config.active) {
                    task.owner.controller.setState(3, false);
                }
            }
            case 21 -> {
                NetworkTypeUpdate update = (NetworkTypeUpdate) this.target;
                // The listener is held weakly, so it can already be gone; in that case the network
                // change is dropped.
                BandwidthListener listener = (BandwidthListener) update.listenerRef.get();
                if (listener != null) {
                    int networkType = update.observer.getNetworkType();
                    BandwidthEstimator estimator = listener.estimator;
                    // Holding the estimator's lock keeps the type, estimate, counters and sample
                    // window consistent with each other while they are replaced together.
                    synchronized (estimator) {
                        int currentType = estimator.networkType;
                        // Only react to a real change, or when the country is still unknown
                        if ((currentType == 0 || estimator.resetOnNetworkTypeChange)
                                && (currentType != networkType || estimator.countryIso == null)) {
                            estimator.networkType = networkType;
                            // Network types 0, 1 and 8 are still stored above but skip the country
                            // lookup, estimate reset and sample flush below, so the previous
                            // estimate stays in effect.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (estimator.countryIso == null) {
                                    // The country is looked up once, while it is still null: the
                                    // telephony network country is used when a context, a
                                    // TelephonyManager ("phone" is the telephony service name) and
                                    // a non-empty code are all present, otherwise the default
                                    // locale's country.
                                    Context context = estimator.context;
                                    String countryIso;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryIso = com.bumptech.glide.f_2.I(networkCountryIso);
                                    } else {
                                        countryIso = com.bumptech.glide.f_2.I(Locale.getDefault().getCountry());
                                    }
                                    estimator.countryIso = countryIso;
                                }
                                // The bitrate estimate restarts from the initial value for the new
                                // network type rather than carrying over the old measurement.
                                estimator.bitrateEstimate = estimator.getInitialBitrateEstimate(networkType);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The pending sample is flushed before the counters are cleared,
                                // so those bytes are not lost; with streamCount 2,
                                // sampleStartTimeMs 40000 and elapsedRealtime 43500 it is reported
                                // as 3500 ms, and with streamCount 0 as 0 ms.
                                estimator.notifyBandwidthSample(
                                        estimator.streamCount > 0 ? (int) (elapsedRealtime - estimator.sampleStartTimeMs) : 0,
                                        estimator.sampleBytesTransferred,
                                        estimator.bitrateEstimate);
                                // A new sampling period starts now, with byte and time totals
                                // cleared.
                                estimator.sampleStartTimeMs = elapsedRealtime;
                                estimator.sampleBytesTransferred = 0L;
                                estimator.totalBytesTransferred = 0L;
                                estimator.totalElapsedTimeMs = 0L;
                                SlidingSampleWindow sampleWindow = estimator.sampleWindow;
                                // Clearing the sliding window makes later estimates use only
                                // samples taken on the new network.
                                sampleWindow.samples.clear();
                                sampleWindow.sortOrder = -1;
                                sampleWindow.nextSampleIndex = 0;
                                sampleWindow.totalWeight = 0;
                            }
                        }
                    }
                }
            }
            case 22 -> {
                // Kind 22 marks the fragment as loading before asking for the next page, so
                // isLoading is already true while loadMore runs.
                ContentFragment fragment = (ContentFragment) ((PaginationScrollListener) this.target).host;
                fragment.isLoading = Boolean.TRUE;
                fragment.loadMore();
            }
            // Kind 23 triggers a refresh on the task's owner.
            case 23 -> ((RefreshTask) this.target).owner.refresh();
            // Kind 24 lowers the pending count by one with a plain decrement, so it is meant to
            // run on the thread that owns the counter.
            case 24 -> ((CounterTask) this.target).pendingCount--;
            case 25 -> {
                VsyncCallback callback = (VsyncCallback) this.target;
                // Kind 25 registers the callback again for the next vsync, which keeps it firing
                // frame after frame.
                callback.choreographer.postVsyncCallback(callback);
            }
            case 26 -> {
                SideSheetBehavior behavior = (SideSheetBehavior) ((SheetStateHolder) this.target).behavior;
                // Kind 26 resets d to 0 only when it holds 2; any other value is left unchanged.
                int state = behavior.d;
                if (state == 2 && state != 0) {
                    behavior.d = 0;
                }
            }
            // Kind 27 persists the queued strings held by an ActionCallback.
            case 27 -> saveList();
            default -> {
                // Every unmatched kind expects an IntentTimeoutTask; the intent's action is logged
                // before the task is completed.
                IntentTimeoutTask task = (IntentTimeoutTask) this.target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + task.intent.getAction() + " finishing.");
                // trySetResult leaves the task untouched if it has already completed, so a late
                // timeout does not fail.
                task.taskCompletionSource.trySetResult(null);
            }
        }
    }

    /**
     * Joins every queued string with the separator appended after each one, so a queue of "a" and
     * "b" with separator "," is stored as "a,b," and an empty queue as an empty string.
     */
    private void saveList() {
        ActionCallback holder = (ActionCallback) target;
        // Locking the queue keeps other code that locks it from changing it while it is iterated
        // and written.
        synchronized ((ArrayDeque) holder.queue) {
            SharedPreferences.Editor editor = ((SharedPreferences) holder.preferences).edit();
            String key = (String) holder.key;
            StringBuilder builder = new StringBuilder();

            ArrayDeque items = (ArrayDeque) holder.queue;
            for (String item : (Iterable<String>) items) {
                builder.append(item).append((String) holder.separator);
            }
            String listString = builder.toString();

            // commit writes synchronously while the lock is held, so the stored string matches the
            // queue at that moment.
            editor.putString(key, listString).commit();
        }
    }
}
