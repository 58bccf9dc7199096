/*
 * Routes callbacks from many unrelated sources through one object: screen paging loads, sign-in,
 * launcher update checks, activity results, sorting, coroutine collection, video surface events,
 * shape corner sizes and Matroska element parsing. The int type picks the branch in methods that
 * switch on it. The Object target holds whatever the chosen role acts on, and most methods cast it
 * without checking type. A caller must therefore pair each type with the matching target object
 * and only invoke the methods that fit it. The Matroska methods (readBlock, onUnsignedElement,
 * onElementStart, onStringElement) share their parse state through fields of the MatroskaReader
 * held in target, so their results depend on the order in which elements arrive.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.UpdateCheck;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;

import report.ActionCallback;
import app.ui.list.HomeAdapter;
import app.ui.list.MediaCardAdapter;
import app.ui.list.MixedListAdapter;
import bundles.ProviderBundle;
import channels.ChannelCollector;
import channels.ChannelSink;
import channels.ChannelSinkWrapper;
import common.ColorInfo;
import common.ParserException;
import common.PlaybackError;
import kotlin.coroutines.Continuation;
import app.dialog.Listener;
import extractor.DurationSeekMap;
import extractor.ExtractorInput;
import extractor.ProtectionData;
import app.ui.fragments.SeriesFragment;
import functions.ArrayFunction;
import helpers.ContextHolder;
import helpers.DialogHelper;
import holders.FunctionHolder;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.interfaces.ConfigCallback;
import listeners.LoginCallback;
import listeners.ResultCallback;
import listeners.SeriesCategoryCallback;
import listeners.SurfaceListener;
import listeners.Transformer;
import callbacks.DataCallback;
import mapping.ValueMapper;
import app.media.core.MultiRoleWrapper;
import mkv.MatroskaReader;
import mkv.TrackEntry;
import mkv.VarintReader;
import model.Credentials;
import model.LoginCredentials;
import model.PlaylistItem;
import overlay.OverlayHandle;
import parsing.ParsableBytes;
import prefs.PrefsHelper;
import providers.ProviderHolder;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.playback.session.SessionDispatcher;
import shape.corner.CornerSize;
import shape.CornerSizeProvider;
import shape.CornerSizeSum;
import shape.NegatedCornerSize;
import sorting.SortComparator;
import tasks.TaskCallback;
import transform.Invertible;
import kotlin.Unit;
import theme.ThemeUtils;
import app.util.AppUtils;
import video.RenderCallback;
import video.VideoRenderer;
import workers.WorkerFactory;

import com.lantabex.R;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.FilterActivity;
import com.lantabex.activity.FilterPlaylistActivity;
import com.lantabex.activity.LauncherActivity;
import com.lantabex.activity.LiveTvActivity;
import com.lantabex.activity.LocalStorageActivity;
import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.MultipleScreenActivity;
import com.lantabex.activity.SeriesActivity;
import com.lantabex.activity.SignInActivity;
import com.lantabex.activity.SignInDeviceActivity;
import com.lantabex.activity.TrialAccountActivity;

import app.catalog.RequestTask;
import dispatch.ResultHandler;
import model.PlaylistAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One class implements many listener interfaces so a single instance can be handed to whichever
 * component needs a callback. Only the interface methods whose casts match the constructed target
 * can be used; calling any other method on the same instance throws ClassCastException.
 */
public final class CallbackDispatcher implements SurfaceListener, Transformer, ActivityResultCallback, DataCallback, LoginCallback, SeriesCategoryCallback, Invertible, TaskCallback, ConfigCallback, ValueMapper, ResultCallback, ChannelCollector, RenderCallback, listeners.ScreenSelectListener {

    /**
     * Selects the behaviour in the switching methods (apply, onLoadResult, onStart). Within a
     * switch, a value that no case matches falls to that method's default branch, which assumes a
     * specific target class.
     */
    public final int type;
    /**
     * Holds the object the callbacks act on. Its class depends on type, for example a
     * FilterActivity for type 0 or a MatroskaReader for the parsing methods. It is left null by
     * the int-only constructor for types other than 23 and 25.
     */
    public Object target;

    /**
     * Builds a dispatcher whose target is a fresh collection rather than an outside object. Type
     * 25 gives the LinkedHashSet that removeListener takes entries from; type 23 gives a HashMap.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
        switch (type) {
            case 23:
                this.target = new HashMap<>();
                new HashMap<>();
                return;
            case 25:
                this.target = new LinkedHashSet<>();
                return;
            default:
                return;
        }
    }

    @Override
    public void hideLoading() {
        ((ProgressBar) target).setVisibility(View.GONE);
    }

    @Override
    public Object collectAndAwait(ChannelSink channelSink, Continuation continuation) {
        Object runSuspending = ((MultiRoleWrapper) target).runSuspending(new ChannelSinkWrapper(channelSink, 1), continuation);
        // Standard bridge for a Kotlin suspend call: if the wrapped call suspended, its marker is
        // passed up so the caller also suspends, otherwise the result is replaced by Unit.
        return runSuspending == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? runSuspending : Unit.INSTANCE;
    }

    @Override
    public void onFailure(PlaybackError playbackError) {
    }

    @Override
    public void releaseSurface() {
        // The surface is cleared and surfaceReleased is set only when a surface exists, so a
        // second call after the surface becomes null does nothing.
        VideoRenderer videoRenderer = (VideoRenderer) target;
        Surface surface = videoRenderer.surface;
        if (surface != null) {
            videoRenderer.surfaceRenderer.clearSurface(surface);
            videoRenderer.surfaceReleased = true;
        }
    }

    /**
     * Type 16 sorts the given List in place with the SortComparator in target and returns that
     * same list instance; any other type passes the value through a FunctionHolder's
     * ArrayFunction.
     */
    @Override
    public Object apply(Object obj) {
        switch (type) {
            case 16:
                List list = (List) obj;
                Collections.sort(list, (SortComparator) target);
                return list;
            default:
                // The single argument is wrapped in a one-element Object array because the held
                // function takes an array of arguments.
                return ((ArrayFunction) ((FunctionHolder) target).function).apply(new Object[]{obj});
        }
    }

    /**
     * Handles one page of results for a paging screen. A status string of "1" means the request
     * succeeded, and the list holds the items of that page. Each branch first checks isFinishing
     * so a closing activity is not touched. Type 11 and the default branch handle a trial account
     * and a device list instead of a paged grid.
     */
    @Override
    public void onLoadResult(ArrayList arrayList, String str) {
        switch (type) {
            case 0:
                FilterActivity filterActivity = (FilterActivity) target;
                // Boolean.FALSE.equals is false when endReached is null, so a null flag skips the
                // whole update in the same way as true does.
                if (!filterActivity.isFinishing() && Boolean.FALSE.equals(filterActivity.endReached)) {
                    filterActivity.progressView.setVisibility(View.GONE);
                    if (str.equals("1")) {
                        // An empty successful page marks the end of the data; requestNextPage is
                        // still called, and the endReached flag is set first so it can see the end
                        // state.
                        if (arrayList.isEmpty()) {
                            filterActivity.endReached = true;
                            filterActivity.requestNextPage();
                        } else {
                            // The page counter advances only when items actually arrived, so a
                            // failed or empty response asks for the same page number again.
                            filterActivity.items.addAll(arrayList);
                            filterActivity.page++;
                            // The first non-empty page creates the adapter and requests another
                            // page right away. Later pages only notify the existing adapter. A
                            // null adapterCreated takes the notify path.
                            if (Boolean.FALSE.equals(filterActivity.adapterCreated)) {
                                filterActivity.adapter = new MixedListAdapter(filterActivity, filterActivity.items, new FilterSelectionListener(filterActivity, 2));
                                filterActivity.recyclerView.setAdapter(filterActivity.adapter);
                                filterActivity.requestNextPage();
                            } else {
                                filterActivity.adapter.notifyItemInserted(filterActivity.items.size() - 1);
                            }
                        }
                    } else {
                        // A failed request (status other than "1") does not change the page or the
                        // item list before asking again.
                        filterActivity.requestNextPage();
                    }
                    // isLoading is cleared last so a scroll listener cannot start a new load while
                    // this page is still being applied.
                    filterActivity.isLoading = false;
                    return;
                }
                return;
            case 1:
                // Mirrors the type 0 flow for the playlist filter screen, with its own listener
                // class built with argument 2 for item clicks.
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) target;
                if (!filterPlaylistActivity.isFinishing() && Boolean.FALSE.equals(filterPlaylistActivity.endReached)) {
                    filterPlaylistActivity.progressView.setVisibility(View.GONE);
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            filterPlaylistActivity.endReached = true;
                            filterPlaylistActivity.requestNextPage();
                        } else {
                            filterPlaylistActivity.items.addAll(arrayList);
                            filterPlaylistActivity.page++;
                            if (Boolean.FALSE.equals(filterPlaylistActivity.adapterCreated)) {
                                filterPlaylistActivity.adapter = new MixedListAdapter(filterPlaylistActivity, filterPlaylistActivity.items, new FilterPlaylistListener(filterPlaylistActivity, 2));
                                filterPlaylistActivity.recyclerView.setAdapter(filterPlaylistActivity.adapter);
                                filterPlaylistActivity.requestNextPage();
                            } else {
                                filterPlaylistActivity.adapter.notifyItemInserted(filterPlaylistActivity.items.size() - 1);
                            }
                        }
                    } else {
                        filterPlaylistActivity.requestNextPage();
                    }
                    filterPlaylistActivity.isLoading = false;
                    return;
                }
                return;
            // LiveTvActivity parses the page itself through handleLoadResult. This branch only
            // hides the loading bar before that call and then resets the loading and filter state.
            case 3:
                LiveTvActivity liveTvActivity = (LiveTvActivity) target;
                if (!liveTvActivity.isFinishing()) {
                    liveTvActivity.loadingBar.setVisibility(View.GONE);
                    LiveTvActivity.handleLoadResult(liveTvActivity, str, arrayList);
                    liveTvActivity.isLoading = false;
                    liveTvActivity.updateFilterState(false);
                    return;
                }
                return;
            // For movies the footer state is reset after handleMoviesResult, but no loading flag
            // is cleared here.
            case 5:
                MovieActivity movieActivity = (MovieActivity) target;
                if (!movieActivity.isFinishing()) {
                    movieActivity.loadingBar.setVisibility(View.GONE);
                    MovieActivity.handleMoviesResult(movieActivity, str, arrayList);
                    movieActivity.updateFooterState(false);
                    return;
                }
                return;
            // For series, isLoading TRUE means the end was reached earlier, so every later
            // response skips to the footer update and changes no items.
            case 8:
                SeriesActivity seriesActivity = (SeriesActivity) target;
                if (!seriesActivity.isFinishing()) {
                    seriesActivity.progressBar.setVisibility(View.GONE);
                    if (!Boolean.TRUE.equals(seriesActivity.isLoading)) {
                        if (str.equals("1")) {
                            // An empty successful page sets isLoading to true, which blocks all
                            // further page handling in this branch.
                            if (arrayList.isEmpty()) {
                                seriesActivity.isLoading = true;
                                seriesActivity.updateEmptyState();
                            } else {
                                seriesActivity.page++;
                                // The count is taken before addAll so the inserted range can be
                                // located afterwards. For example, 20 new items added to 20
                                // existing give a range start of 40 - 20 = 20 and a count of 20.
                                int size = arrayList.size();
                                seriesActivity.items.addAll(arrayList);
                                // When not filtering, the adapters are rebuilt around the whole
                                // item list on every page. Isolated view types are turned off so
                                // the card adapter and the footer adapter share view type ids.
                                if (Boolean.FALSE.equals(seriesActivity.isFiltering)) {
                                    MediaCardAdapter mediaCardAdapter = new MediaCardAdapter(seriesActivity, seriesActivity.items, new SeriesCallbacks(seriesActivity, 1));
                                    seriesActivity.listAdapter = mediaCardAdapter;
                                    seriesActivity.concatAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), mediaCardAdapter, seriesActivity.footerAdapter);
                                    seriesActivity.recyclerView.setAdapter(seriesActivity.concatAdapter);
                                    GridLayoutManager gridLayoutManager = (GridLayoutManager) seriesActivity.recyclerView.getLayoutManager();
                                    if (gridLayoutManager != null) {
                                        // The span lookup is installed only when the layout
                                        // manager is a non-null GridLayoutManager, which lets the
                                        // footer cell take its own span.
                                        gridLayoutManager.setSpanSizeLookup(new GridSpanLookup(seriesActivity, gridLayoutManager, 2));
                                    }
                                    seriesActivity.recyclerView.requestFocus();
                                    seriesActivity.updateEmptyState();
                                } else if (seriesActivity.listAdapter != null && size > 0) {
                                    seriesActivity.listAdapter.notifyItemRangeInserted(Math.max(0, seriesActivity.items.size() - size), size);
                                }
                                // hasLoadedOnce is consumed once. The scroll and focus task is
                                // posted to the RecyclerView so it runs after the new items are
                                // laid out, targeting the first item of the page just added.
                                if (seriesActivity.hasLoadedOnce) {
                                    seriesActivity.hasLoadedOnce = false;
                                    int max = Math.max(0, seriesActivity.items.size() - size);
                                    View view = seriesActivity.recyclerView;
                                    if (view != null) {
                                        view.post(new SeriesScrollFocusTask(seriesActivity, max, 0));
                                    }
                                }
                            }
                        } else {
                            seriesActivity.updateEmptyState();
                        }
                        // isSearching is cleared only when the response was actually processed,
                        // that is when isLoading was not TRUE.
                        seriesActivity.isSearching = false;
                    }
                    seriesActivity.updateFooter(false);
                    return;
                }
                return;
            // A trial request is accepted only with status "1" and at least one returned entry.
            // Only the first entry is used, so any extra entries are ignored.
            case 11:
                TrialAccountActivity trialAccountActivity = (TrialAccountActivity) target;
                if (!trialAccountActivity.isFinishing()) {
                    trialAccountActivity.progressDialog.dismiss();
                    // add_trial answers the device's trial line, which is then signed in to.
                    if (str.equals("1") && !arrayList.isEmpty()) {
                        PlaylistAccount line = (PlaylistAccount) arrayList.get(0);
                        // The returned line's host and encoded credentials start a RequestTask
                        // whose ResultHandler uses type 9 and receives the same line.
                        new RequestTask(new ResultHandler(9, trialAccountActivity, line), line.host, AppUtils.encodeCredentials(line.username, line.token)).execute();
                    } else {
                        Toasty.makeText(trialAccountActivity, trialAccountActivity.getString(R.string.err_server_not_connected), 0);
                    }
                }
                return;
            default:
                // The default branch assumes a SignInDeviceActivity, so every type not listed
                // above must carry that target.
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) target;
                if (!signInDeviceActivity.isFinishing()) {
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            signInDeviceActivity.refreshEmptyState();
                        } else {
                            signInDeviceActivity.deviceList.addAll(arrayList);
                            // The adapter is rebuilt over the accumulated device list on each
                            // successful non-empty response, with a SessionDispatcher of type 24
                            // handling clicks.
                            signInDeviceActivity.rvDevices.setAdapter(new HomeAdapter(signInDeviceActivity, signInDeviceActivity.deviceList, new SessionDispatcher(signInDeviceActivity, 24), 3));
                            // On TV boxes the list takes focus so remote navigation lands on the
                            // devices straight away.
                            if (DeviceUtils.isTvBox(signInDeviceActivity)) {
                                signInDeviceActivity.rvDevices.requestFocus();
                            }
                            signInDeviceActivity.refreshEmptyState();
                        }
                    } else {
                        Toasty.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_server_not_connected), 0);
                        signInDeviceActivity.refreshEmptyState();
                    }
                }
                return;
        }
    }

    @Override
    public Object createHandler() {
        // Unpacks a two-value holder into a ProviderBundle; the first value must be a
        // ContextHolder and the second a DialogHelper, or the casts throw.
        ProviderHolder providerHolder = (ProviderHolder) target;
        return new ProviderBundle((ContextHolder) providerHolder.first, (DialogHelper) providerHolder.second);
    }

    /**
     * Turns a picked file into a local playback launch. The result is used only when the activity
     * is still open, the result is non-null and the result code is RESULT_OK.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        LocalStorageActivity localStorageActivity = (LocalStorageActivity) target;
        if (!localStorageActivity.isFinishing() && activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                String realPath = null;
                try {
                    // The path is first looked up through the content resolver. When the query
                    // returns no cursor, the raw URI path is used instead.
                    Cursor cursor = localStorageActivity.getContentResolver().query(data, null, null, null, null);
                    if (cursor == null) {
                        realPath = data.getPath();
                    } else {
                        try {
                            cursor.moveToFirst();
                            // getColumnIndex returns -1 when the provider has no "_data" column.
                            // getString then throws, and the catch below falls back to the URI
                            // path. An empty cursor fails in the same way.
                            realPath = cursor.getString(cursor.getColumnIndex("_data"));
                        } finally {
                            // The cursor is closed in finally so it is released even when reading
                            // the column throws.
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    // no readable path; fall back to the URI path
                    realPath = data != null ? data.getPath() : null;
                }
                // The player opens only when some path was found; otherwise the result is dropped
                // without a message.
                if (realPath != null) {
                    Intent intent2 = new Intent(localStorageActivity, ExoPlayerActivity.class);
                    // Marks the stream as local and sends the resolved path as video_url with a
                    // fixed placeholder name.
                    intent2.putExtra("player_type", "local");
                    intent2.putExtra("video_name", "video");
                    intent2.putExtra("video_url", realPath);
                    localStorageActivity.startActivity(intent2);
                }
            }
        }
    }

    @Override
    public void hideProgress() {
        ((ProgressBar) target).setVisibility(View.GONE);
    }

    /**
     * Continues the launcher flow after a server check. Status "1" runs an update check with the
     * activity as both context and listener; other statuses either continue or show a connection
     * error.
     */
    @Override
    public void onUpdateResult(String str) {
        LauncherActivity launcherActivity = (LauncherActivity) target;
        if (launcherActivity.isFinishing()) {
            return;
        }
        launcherActivity.progressView.setVisibility(View.GONE);
        if (str.equals("1")) {
            int i = LauncherActivity.requestCode;
            new UpdateCheck(launcherActivity, launcherActivity).execute();
            return;
        }
        int i = LauncherActivity.requestCode;
        // On failure the launcher still moves on when the stored is_about preference passes
        // isBooleanEqual; otherwise it shows the server error pair of strings.
        if (PrefsHelper.isBooleanEqual((SharedPreferences) launcherActivity.settings.sharedPreferences, "is_about", false, true)) {
            launcherActivity.navigateNext();
        } else {
            launcherActivity.showError(launcherActivity.getString(R.string.err_server_error), launcherActivity.getString(R.string.err_server_not_connected));
        }
    }

    /**
     * A corner size that is already a NegatedCornerSize is returned unchanged. Any other size is
     * wrapped in a sum with the negated provider value, so a provider value of 8 gives
     * CornerSizeSum(-8, cornerSize).
     */
    public CornerSize negate(CornerSize cornerSize) {
        return cornerSize instanceof NegatedCornerSize ? cornerSize : new CornerSizeSum(-((CornerSizeProvider) target).getValue(), cornerSize);
    }

    /**
     * Reports the outcome of a user action. With status "1", the server message in str3 is shown
     * only when str2 is also "1", so a success with any other str2 shows nothing.
     */
    @Override
    public void onEnd(String str, String str2, String str3) {
        ActionCallback actionCallback = (ActionCallback) target;
        Activity activity = (Activity) actionCallback.activity;
        if (str.equals("1")) {
            if (str2.equals("1")) {
                Toast.makeText(activity, str3, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }
        // complete runs on every path, so the action callback is always finished whatever the
        // status.
        actionCallback.complete();
    }

    /**
     * A render is requested only while a surface exists, so a ready signal that arrives after
     * release is ignored.
     */
    @Override
    public void onRenderReady() {
        VideoRenderer videoRenderer = (VideoRenderer) target;
        if (videoRenderer.surface != null) {
            videoRenderer.requestRender(0, 1);
        }
    }

    /**
     * Releases the overlay only if one was created, so repeated calls after release do not throw
     * here.
     */
    @Override
    public void releaseResource() {
        OverlayHandle overlayHandle = ((VideoRenderer) target).overlayHandle;
        if (overlayHandle != null) {
            overlayHandle.release();
        }
    }

    /**
     * Finishes adding a series entry for a fragment. If the fragment is no longer attached, it
     * returns before dismissing the dialog, because requireActivity below would throw.
     */
    @Override
    public void onEnd(String str, String str2) {
        SeriesFragment seriesFragment = (SeriesFragment) target;
        if (seriesFragment.getActivity() == null) {
            return;
        }
        seriesFragment.progressDialog.dismiss();
        if (str.equals("1")) {
            // On success the loading state is cleared, the "date_series" timestamp is saved and a
            // DataLoadTask reloads the fragment's data before the success toast is shown.
            SeriesFragment.setLoadingState(seriesFragment, false);
            seriesFragment.prefs.saveDate("date_series");
            new DataLoadTask(seriesFragment).execute();
            Toast.makeText(seriesFragment.requireActivity(), seriesFragment.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            return;
        }
        Toasty.makeText(seriesFragment.requireActivity(), seriesFragment.getString(R.string.err_server_not_connected), 0);
    }

    /**
     * Completes a sign-in. On success it stores the account in the database and then writes the
     * user id, credentials, login type, player type, profile name and login flags to preferences
     * before going home.
     */
    @Override
    public void onLoginEnd(String str, LoginCredentials loginCredentials, Credentials credentials, String str2) {
        SignInActivity signInActivity = (SignInActivity) target;
        if (signInActivity.isFinishing()) {
            return;
        }
        signInActivity.progressDialog.dismiss();
        // Any status other than "1" re-enables the add form and reports wrong credentials without
        // saving anything.
        if (!str.equals("1")) {
            signInActivity.showAddProgress(true);
            Toasty.makeText(signInActivity, signInActivity.getString(R.string.err_login_not_incorrect), 0);
            return;
        }
        // Spaces are stripped from the URL before saving, and the mode string stored with the
        // account is "xui" or "stream" according to isXuiMode.
        String savePlaylist = signInActivity.dbHelper.addUserAccount(new PlaylistItem("", signInActivity.etAnyName.getText().toString(), signInActivity.etUserName.getText().toString(), signInActivity.etLoginPassword.getText().toString(), signInActivity.etUrl.getText().toString().replace(" ", ""), signInActivity.isXuiMode ? "xui" : "stream"));
        signInActivity.prefs.setUserId(savePlaylist);
        signInActivity.prefs.setLoginDetails(loginCredentials, credentials);
        // The stored login type differs from the account mode string: XUI mode records "one_ui".
        signInActivity.prefs.setLoginType(signInActivity.isXuiMode ? "one_ui" : "stream");
        // The player type follows the extension hint in str2: empty gives 0, a value containing
        // "m3u8" gives 2, and anything else gives 1. For example, "m3u8" gives 2 and "ts" gives 1.
        if (!str2.isEmpty()) {
            if (str2.contains("m3u8")) {
                signInActivity.prefs.setPlayerType(2);
            } else {
                signInActivity.prefs.setPlayerType(1);
            }
        } else {
            signInActivity.prefs.setPlayerType(0);
        }
        signInActivity.prefs.setProfileName(signInActivity.etAnyName.getText().toString());
        ((SharedPreferences.Editor) signInActivity.prefs.editor).putBoolean("first_open", false).apply();
        ((SharedPreferences.Editor) signInActivity.prefs.editor).putBoolean("islogged", true).apply();
        ((SharedPreferences.Editor) signInActivity.prefs.editor).putBoolean("autologin", true).apply();
        Toast.makeText(signInActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
        ThemeUtils.goHome(signInActivity);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Shows the loading state before a request starts. For list screens the progress view appears
     * only when no items are loaded yet, so paging loads do not cover existing content. Sign-in,
     * trial and action requests show a dialog instead.
     */
    @Override
    public void onStart() {
        switch (type) {
            case 0:
                FilterActivity filterActivity = (FilterActivity) target;
                if (filterActivity.items.isEmpty()) {
                    filterActivity.progressView.setVisibility(View.VISIBLE);
                    filterActivity.emptyView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) target;
                if (filterPlaylistActivity.items.isEmpty()) {
                    filterPlaylistActivity.progressView.setVisibility(View.VISIBLE);
                    filterPlaylistActivity.emptyView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                ((LauncherActivity) target).progressView.setVisibility(View.VISIBLE);
                return;
            case 3:
                LiveTvActivity liveTvActivity = (LiveTvActivity) target;
                if (liveTvActivity.items.isEmpty()) {
                    liveTvActivity.showLoading();
                    return;
                }
                return;
            case 5:
                MovieActivity movieActivity = (MovieActivity) target;
                if (movieActivity.movies.isEmpty()) {
                    movieActivity.showLoading();
                    return;
                }
                return;
            case 8:
                SeriesActivity seriesActivity = (SeriesActivity) target;
                if (seriesActivity.items.isEmpty()) {
                    seriesActivity.progressBar.setVisibility(View.VISIBLE);
                    seriesActivity.recyclerView.setVisibility(View.GONE);
                    seriesActivity.emptyLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            // For sign-in the add form is disabled before the progress dialog opens, and
            // onLoginEnd reverses this on failure.
            case 9:
                SignInActivity signInActivity = (SignInActivity) target;
                signInActivity.showAddProgress(false);
                signInActivity.progressDialog.show();
                return;
            case 10:
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) target;
                if (signInDeviceActivity.deviceList.isEmpty()) {
                    signInDeviceActivity.rvDevices.setVisibility(View.GONE);
                    signInDeviceActivity.progressBar.setVisibility(View.VISIBLE);
                    signInDeviceActivity.emptyContainer.setVisibility(View.GONE);
                    return;
                }
                return;
            case 11:
                ((TrialAccountActivity) target).progressDialog.show();
                return;
            // Type 20 shows the dialog held by the ActionCallback; the matching onEnd later calls
            // complete on it.
            case 20:
                ((ProgressDialog) ((ActionCallback) target).progressDialog).show();
                return;
            // Every type not listed here is treated as a SeriesFragment, which shows its dialog
            // and marks itself loading until onEnd clears it.
            default:
                SeriesFragment seriesFragment = (SeriesFragment) target;
                seriesFragment.progressDialog.show();
                SeriesFragment.setLoadingState(seriesFragment, true);
                return;
        }
    }

    /**
     * Passes the chosen screen index straight to the activity without a range check.
     */
    @Override
    public void onSelected(int i) {
        MultipleScreenActivity multipleScreenActivity = (MultipleScreenActivity) target;
        multipleScreenActivity.showScreen(i);
    }

    /**
     * Reads a binary Matroska element whose id is i and whose payload length is i2 bytes. Block
     * ids 161 and 163 run a resumable state machine kept in the reader: state 0 reads the track
     * number, state 1 reads the header and lacing sizes, and state 2 writes sample data. Other ids
     * copy or skip their payload into track fields.
     */
    public void readBlock(int i, int i2, ExtractorInput extractorInput) throws ParserException {
        MatroskaReader matroskaReader = (MatroskaReader) target;
        VarintReader varintReader = matroskaReader.varintReader;
        SparseArray sparseArray = matroskaReader.tracks;
        ParsableBytes parsableBytes = matroskaReader.intBuffer;
        ParsableBytes parsableBytes2 = matroskaReader.blockBuffer;
        if (i == 161 || i == 163) {
            // State 0 starts a new block. lastSize records how many bytes the track number varint
            // took, so later size calculations can subtract the header already consumed.
            if (matroskaReader.state == 0) {
                matroskaReader.blockTrackIndex = (int) varintReader.read(extractorInput, false, true, 8);
                matroskaReader.blockDataOffset = varintReader.lastSize;
                // The block time is reset to the minimum-long marker before the block's own timing
                // is read.
                matroskaReader.blockTimeUs = -9223372036854775807L;
                matroskaReader.state = 1;
                parsableBytes2.reset(0);
            }
            TrackEntry trackEntry = (TrackEntry) sparseArray.get(matroskaReader.blockTrackIndex);
            // Blocks for an unknown track number are skipped for their remaining length, i2 minus
            // the varint bytes already read, and the state machine restarts.
            if (trackEntry == null) {
                extractorInput.skipFully(i2 - matroskaReader.blockDataOffset);
                matroskaReader.state = 0;
                return;
            }
            // getClass serves as a null check, so a known track without an output fails with
            // NullPointerException instead of writing data.
            trackEntry.trackOutput.getClass();
            // State 1 parses the block header. Bytes 0-1 hold the relative timecode and byte 2
            // holds the flags, whose bits 1-2 select the lacing mode; for example, a flags byte of
            // 0x04 gives (4 & 6) >> 1 = 2.
            if (matroskaReader.state == 1) {
                matroskaReader.ensureBytes(extractorInput, 3);
                int i3 = (parsableBytes2.data[2] & 6) >> 1;
                // Without lacing there is one sample filling the rest of the block. For example,
                // i2 = 500 with a 1-byte track varint gives 500 - 1 - 3 = 496.
                if (i3 == 0) {
                    matroskaReader.lacingCount = 1;
                    int[] iArr = matroskaReader.lacingSizes;
                    if (iArr == null) {
                        iArr = new int[1];
                    } else if (iArr.length < 1) {
                        iArr = new int[Math.max(iArr.length * 2, 1)];
                    }
                    matroskaReader.lacingSizes = iArr;
                    iArr[0] = (i2 - matroskaReader.blockDataOffset) - 3;
                } else {
                    matroskaReader.ensureBytes(extractorInput, 4);
                    // Byte 3 stores the frame count minus one, so a value of 3 means 4 laced
                    // samples.
                    int i22 = (parsableBytes2.data[3] & 255) + 1;
                    matroskaReader.lacingCount = i22;
                    int[] iArr2 = matroskaReader.lacingSizes;
                    if (iArr2 == null) {
                        iArr2 = new int[i22];
                    } else if (iArr2.length < i22) {
                        // The size array is reused across blocks and grows to at least double its
                        // length, so the allocation cost is amortised.
                        iArr2 = new int[Math.max(iArr2.length * 2, i22)];
                    }
                    matroskaReader.lacingSizes = iArr2;
                    if (i3 == 2) {
                        // every laced sample has the same size
                        int i23 = ((i2 - matroskaReader.blockDataOffset) - 4) / i22;
                        // For example, i2 = 100, a 1-byte track varint and 4 samples give (100 - 1
                        // - 4) / 4 = 23 bytes each, with integer division dropping any remainder.
                        Arrays.fill(iArr2, 0, matroskaReader.lacingCount, i23);
                    } else {
                        int i32 = 4;
                        if (i3 == 1) {
                            // each size is a sum of bytes, continued while a byte is 255
                            int i4 = 0;
                            int i5 = 0;
                            // Only the first lacingCount - 1 sizes are stored explicitly. For
                            // example, the bytes 255 then 10 make one size of 265, and i32
                            // advances past both.
                            while (i4 < matroskaReader.lacingCount - 1) {
                                matroskaReader.lacingSizes[i4] = 0;
                                int i7;
                                do {
                                    int i6 = i32 + 1;
                                    matroskaReader.ensureBytes(extractorInput, i6);
                                    i7 = parsableBytes2.data[i32] & 255;
                                    matroskaReader.lacingSizes[i4] += i7;
                                    i32 = i6;
                                } while (i7 == 255);
                                i5 += matroskaReader.lacingSizes[i4];
                                i4++;
                            }
                            // The last size is whatever the block has left after the header bytes
                            // up to i32 and the explicit sizes. For example, i2 = 1000, a 1-byte
                            // varint, i32 = 7 and a sum of 600 leave 1000 - 1 - 7 - 600 = 392.
                            matroskaReader.lacingSizes[matroskaReader.lacingCount - 1] = ((i2 - matroskaReader.blockDataOffset) - i32) - i5;
                        } else if (i3 == 3) {
                            // sizes are varints; all but the first are signed deltas to the previous size
                            int i8 = 0;
                            int i9 = 0;
                            while (i8 < matroskaReader.lacingCount - 1) {
                                matroskaReader.lacingSizes[i8] = 0;
                                int i10 = i32 + 1;
                                matroskaReader.ensureBytes(extractorInput, i10);
                                // A zero first byte has no length-marker bit, so the varint length
                                // cannot be found.
                                if (parsableBytes2.data[i32] == 0) {
                                    throw ParserException.create(null, "No valid varint length mask found");
                                }
                                long j = 0L;
                                int i13 = i10;
                                // The first set bit, counted from the top, gives the number of
                                // extra bytes i12. For example, 0x40 0x05 has its first set bit at
                                // i12 = 1, so one more byte is read and the value is 5.
                                for (int i12 = 0; i12 < 8; i12++) {
                                    int i24 = 1 << (7 - i12);
                                    if ((parsableBytes2.data[i32] & i24) != 0) {
                                        i13 = i10 + i12;
                                        matroskaReader.ensureBytes(extractorInput, i13);
                                        // The marker bit is masked off, and the remaining bytes
                                        // are then appended big-endian.
                                        j = (~i24) & (parsableBytes2.data[i32] & 255);
                                        for (int i14 = i10; i14 < i13; i14++) {
                                            j = (j << 8) | (parsableBytes2.data[i14] & 255);
                                        }
                                        if (i8 > 0) {
                                            // Deltas are stored with a bias of 2^(7*n - 1) - 1 for
                                            // an n-byte varint. For example, a 1-byte 0xA8 (value
                                            // 40) minus 63 gives a delta of -23.
                                            j -= (1L << ((i12 * 7) + 6)) - 1L;
                                        }
                                        break;
                                    }
                                }
                                // Values outside the int range are rejected before the narrowing
                                // cast, so a bad file fails with a parse error instead of wrapping
                                // silently.
                                if (j < -2147483648L || j > 2147483647L) {
                                    throw ParserException.create(null, "EBML lacing sample size out of range.");
                                }
                                int i11 = (int) j;
                                int[] iArr5 = matroskaReader.lacingSizes;
                                if (i8 != 0) {
                                    // Every size after the first is the previous size plus the
                                    // signed delta; for example, 300 followed by a delta of -23
                                    // gives 277.
                                    i11 += iArr5[i8 - 1];
                                }
                                iArr5[i8] = i11;
                                i9 += i11;
                                i8++;
                                i32 = i13;
                            }
                            // As in the other lacing mode, the final size takes up the rest of the
                            // block after the header and the explicit sizes.
                            matroskaReader.lacingSizes[matroskaReader.lacingCount - 1] = ((i2 - matroskaReader.blockDataOffset) - i32) - i9;
                        } else {
                            throw ParserException.create(null, "Unexpected lacing value: " + i3);
                        }
                    }
                }
                byte[] bArr = parsableBytes2.data;
                long j2 = matroskaReader.clusterTimeUs;
                // The relative timecode is signed 16-bit because bArr[0] keeps its sign when
                // shifted; for example, the bytes 0xFF 0xFE give -2, which is converted and added
                // to the cluster time.
                matroskaReader.blockTimecodeUs = matroskaReader.timecodeToUs((bArr[1] & 255) | (bArr[0] << 8)) + j2;
                // A sample is flagged as a keyframe when the track type is 1, or when the id is
                // 163 and the top bit of the flags byte is set. Blocks with id 161 from other
                // tracks are never flagged here.
                matroskaReader.keyframeFlag = (trackEntry.trackType != 1 && (i != 163 || (parsableBytes2.data[2] & 128) != 128)) ? 0 : 1;
                matroskaReader.state = 2;
                matroskaReader.sampleIndex = 0;
            }
            // For id 163 each laced sample is written and committed in turn. sampleIndex lives in
            // the reader, so a read interrupted by an exception resumes at the same sample.
            if (i == 163) {
                while (true) {
                    int i15 = matroskaReader.sampleIndex;
                    if (i15 >= matroskaReader.lacingCount) {
                        break;
                    }
                    int writeSampleData = matroskaReader.writeSampleData(extractorInput, trackEntry, matroskaReader.lacingSizes[i15], false);
                    long j3 = matroskaReader.blockTimecodeUs;
                    // Each laced sample's time is offset from the block time by its index times
                    // defaultDurationUs / 1000. For example, index 2 with a value of 40,000,000
                    // adds 80,000.
                    matroskaReader.commitSample(trackEntry, j3 + ((matroskaReader.sampleIndex * trackEntry.defaultDurationUs) / 1000), matroskaReader.keyframeFlag, writeSampleData, 0);
                    matroskaReader.sampleIndex++;
                }
                // State returns to 0 only after every laced sample is committed, ready for the
                // next block.
                matroskaReader.state = 0;
                return;
            }
            // For id 161 each write result replaces its entry in lacingSizes, and the state stays
            // at 2, which is the state the id 165 branch below checks.
            while (true) {
                int i16 = matroskaReader.sampleIndex;
                if (i16 < matroskaReader.lacingCount) {
                    int[] iArr6 = matroskaReader.lacingSizes;
                    iArr6[i16] = matroskaReader.writeSampleData(extractorInput, trackEntry, iArr6[i16], true);
                    matroskaReader.sampleIndex++;
                } else {
                    return;
                }
            }
        } else if (i != 165) {
            if (i == 16877) {
                matroskaReader.beginElement(i);
                int i17 = matroskaReader.currentTrack.fourCc;
                // The payload is kept as extra codec data only for these two fourCC values; for
                // any other value it is skipped.
                if (i17 == 1685485123 || i17 == 1685480259) {
                    byte[] bArr2 = new byte[i2];
                    matroskaReader.currentTrack.codecPrivateExtra = bArr2;
                    extractorInput.readFully(bArr2, 0, i2);
                    return;
                }
                extractorInput.skipFully(i2);
            } else if (i == 16981) {
                matroskaReader.beginElement(i);
                byte[] bArr3 = new byte[i2];
                matroskaReader.currentTrack.codecPrivate = bArr3;
                extractorInput.readFully(bArr3, 0, i2);
            } else if (i != 18402) {
                if (i == 21419) {
                    // Copies an element of up to 4 bytes right-aligned into a zeroed 4-byte
                    // buffer, so for example 2 bytes land at offsets 2-3 with zeros in front. i2
                    // must be at most 4 or the offset goes negative.
                    Arrays.fill(parsableBytes.data, (byte) 0);
                    extractorInput.readFully(parsableBytes.data, 4 - i2, i2);
                    parsableBytes.setPosition(0);
                    matroskaReader.pendingInt = (int) parsableBytes.readUnsignedLong();
                } else if (i == 25506) {
                    matroskaReader.beginElement(i);
                    byte[] bArr4 = new byte[i2];
                    matroskaReader.currentTrack.contentEncKeyId = bArr4;
                    extractorInput.readFully(bArr4, 0, i2);
                } else if (i == 30322) {
                    matroskaReader.beginElement(i);
                    byte[] bArr5 = new byte[i2];
                    matroskaReader.currentTrack.projectionPrivate = bArr5;
                    extractorInput.readFully(bArr5, 0, i2);
                } else {
                    throw ParserException.create(null, "Unexpected id: " + i);
                }
            } else {
                // Unlike the sibling branches, this one reads the payload before beginElement is
                // called and then wraps it in a ProtectionData with mode 1.
                byte[] bArr6 = new byte[i2];
                extractorInput.readFully(bArr6, 0, i2);
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.drmInitData = new ProtectionData(1, bArr6, 0, 0);
            }
        } else if (matroskaReader.state == 2) {
            TrackEntry trackEntry3 = (TrackEntry) sparseArray.get(matroskaReader.blockTrackIndex);
            if (matroskaReader.blockAddId != 4 || !"V_VP9".equals(trackEntry3.codecId)) {
                extractorInput.skipFully(i2);
            } else {
                matroskaReader.vp9Buffer.reset(i2);
                extractorInput.readFully(matroskaReader.vp9Buffer.data, 0, i2);
            }
        }
    }

    /**
     * Synchronized on this dispatcher, so removals from the type 25 set are serialized with other
     * synchronized calls on this object.
     */
    public synchronized void removeListener(Listener listener) {
        // getClass makes a null listener throw NullPointerException instead of being silently
        // ignored.
        listener.getClass();
        ((LinkedHashSet) target).remove(listener);
    }

    /**
     * Applies an unsigned integer element to the reader or to the track being built. Most track
     * fields call beginElement first, and several ids only check that a value is supported,
     * throwing ParserException for anything else.
     */
    public void onUnsignedElement(int i, long j) throws ParserException {
        MatroskaReader matroskaReader = (MatroskaReader) target;
        switch (i) {
            // The stored track type numbers differ from the file's values: 1 becomes 2, 2 becomes
            // 1, 17 becomes 3, 33 becomes 5, and any other value becomes -1.
            case 131:
                int i2 = (int) j;
                if (i2 == 1) {
                    matroskaReader.beginElement(i);
                    matroskaReader.currentTrack.trackType = 2;
                    return;
                } else if (i2 == 2) {
                    matroskaReader.beginElement(i);
                    matroskaReader.currentTrack.trackType = 1;
                    return;
                } else if (i2 == 17) {
                    matroskaReader.beginElement(i);
                    matroskaReader.currentTrack.trackType = 3;
                    return;
                } else if (i2 != 33) {
                    matroskaReader.beginElement(i);
                    matroskaReader.currentTrack.trackType = -1;
                    return;
                } else {
                    matroskaReader.beginElement(i);
                    matroskaReader.currentTrack.trackType = 5;
                    return;
                }
            case 136:
                matroskaReader.beginElement(i);
                // Only exactly 1 counts as true; any other value, including 2, clears the flag.
                matroskaReader.currentTrack.flagDefault = j == 1;
                return;
            case 155:
                matroskaReader.blockTimeUs = matroskaReader.timecodeToUs(j);
                return;
            case 159:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.channels = (int) j;
                return;
            case 176:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.pixelWidth = (int) j;
                return;
            case 179:
                // Cue fields are collected only until the seek map has been emitted, so cue
                // entries met later are ignored.
                if (!matroskaReader.seekMapEmitted) {
                    matroskaReader.beginElementOnce(i);
                    matroskaReader.cueTimeUs = matroskaReader.timecodeToUs(j);
                    return;
                }
                return;
            case 186:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.pixelHeight = (int) j;
                return;
            case 215:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.trackNumber = (int) j;
                return;
            case 231:
                matroskaReader.clusterTimeUs = matroskaReader.timecodeToUs(j);
                return;
            case 238:
                matroskaReader.blockAddId = (int) j;
                return;
            case 240:
                if (!matroskaReader.seekMapEmitted) {
                    matroskaReader.beginElementOnce(i);
                    // Only the first position in each cue entry is kept. onElementStart resets
                    // these fields to -1 at the start of each entry.
                    if (matroskaReader.cueRelativePosition == -1) {
                        matroskaReader.cueRelativePosition = j;
                        return;
                    }
                    return;
                }
                return;
            case 241:
                if (!matroskaReader.seekMapEmitted) {
                    matroskaReader.beginElementOnce(i);
                    if (matroskaReader.cueClusterPosition == -1) {
                        matroskaReader.cueClusterPosition = j;
                        return;
                    }
                    return;
                }
                return;
            case 247:
                if (!matroskaReader.seekMapEmitted) {
                    matroskaReader.beginElementOnce(i);
                    matroskaReader.cueTrack = (int) j;
                    return;
                }
                return;
            case 251:
                // Marks that a block group is active; onElementStart clears the flag again at the
                // next group start.
                matroskaReader.inBlockGroup = true;
                return;
            case 20529:
                if (j != 0) {
                    throw ParserException.create(null, "ContentEncodingOrder " + j + " not supported");
                }
                return;
            case 20530:
                if (j != 1) {
                    throw ParserException.create(null, "ContentEncodingScope " + j + " not supported");
                }
                return;
            case 16871:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.fourCc = (int) j;
                return;
            case 16980:
                if (j != 3) {
                    throw ParserException.create(null, "ContentCompAlgo " + j + " not supported");
                }
                return;
            case 17029:
                // Accepts only the read versions 1 and 2; the other checks below require one exact
                // value.
                if (j < 1 || j > 2) {
                    throw ParserException.create(null, "DocTypeReadVersion " + j + " not supported");
                }
                return;
            case 17143:
                if (j != 1) {
                    throw ParserException.create(null, "EBMLReadVersion " + j + " not supported");
                }
                return;
            case 18401:
                if (j != 5) {
                    throw ParserException.create(null, "ContentEncAlgo " + j + " not supported");
                }
                return;
            case 18408:
                if (j != 1) {
                    throw ParserException.create(null, "AESSettingsCipherMode " + j + " not supported");
                }
                return;
            case 21420:
                // The stored position is absolute, because the relative value is added to the
                // segment start set in onElementStart. For example, a start of 48 and a value of
                // 1000 give 1048.
                matroskaReader.seekPosition = matroskaReader.segmentStart + j;
                return;
            case 21432:
                // Stereo mode values are remapped as 0 to 0, 1 to 2, 3 to 1 and 15 to 3. Any other
                // value leaves the track default of -1.
                int i3 = (int) j;
                matroskaReader.beginElement(i);
                if (i3 == 0) {
                    matroskaReader.currentTrack.stereoMode = 0;
                    return;
                } else if (i3 == 1) {
                    matroskaReader.currentTrack.stereoMode = 2;
                    return;
                } else if (i3 == 3) {
                    matroskaReader.currentTrack.stereoMode = 1;
                    return;
                } else if (i3 == 15) {
                    matroskaReader.currentTrack.stereoMode = 3;
                    return;
                } else {
                    return;
                }
            case 21680:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.displayWidth = (int) j;
                return;
            case 21682:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.displayUnit = (int) j;
                return;
            case 21690:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.displayHeight = (int) j;
                return;
            case 21930:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.flagSpatial = j == 1;
                return;
            // Transfer values 1 and 2 are swapped into 2 and 1; other values leave the default of
            // -1.
            case 21945:
                matroskaReader.beginElement(i);
                int i4 = (int) j;
                if (i4 == 1) {
                    matroskaReader.currentTrack.colourTransfer = 2;
                    return;
                } else if (i4 == 2) {
                    matroskaReader.currentTrack.colourTransfer = 1;
                    return;
                } else {
                    return;
                }
            case 21946:
                matroskaReader.beginElement(i);
                // Values that ColorInfo cannot map return -1 and keep the default; the colour
                // range branch below works the same way.
                int primaries = ColorInfo.toPrimaries((int) j);
                if (primaries != -1) {
                    matroskaReader.currentTrack.colourPrimaries = primaries;
                    return;
                }
                return;
            case 21947:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.hasColourInfo = true;
                int range = ColorInfo.toRange((int) j);
                if (range != -1) {
                    matroskaReader.currentTrack.colourRange = range;
                    return;
                }
                return;
            case 21948:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.maxContentLight = (int) j;
                return;
            case 21949:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.maxFrameAverageLight = (int) j;
                return;
            case 21998:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.displayAspect = (int) j;
                return;
            case 21938:
                matroskaReader.beginElement(i);
                TrackEntry trackEntry = matroskaReader.currentTrack;
                trackEntry.hasColourInfo = true;
                trackEntry.alphaMode = (int) j;
                return;
            case 22186:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.codecDelayNs = j;
                return;
            case 22203:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.seekPreRollNs = j;
                return;
            case 25188:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.discardPadding = (int) j;
                return;
            case 30114:
                matroskaReader.blockDurationUs = j;
                return;
            case 30321:
                int i5 = (int) j;
                matroskaReader.beginElement(i);
                if (i5 == 0) {
                    matroskaReader.currentTrack.projectionType = 0;
                    return;
                } else if (i5 == 1) {
                    matroskaReader.currentTrack.projectionType = 1;
                    return;
                } else if (i5 == 2) {
                    matroskaReader.currentTrack.projectionType = 2;
                    return;
                } else if (i5 == 3) {
                    matroskaReader.currentTrack.projectionType = 3;
                    return;
                } else {
                    return;
                }
            // The value is narrowed to int, so a value above Integer.MAX_VALUE wraps.
            case 2352003:
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.defaultDurationUs = (int) j;
                return;
            case 2807729:
                matroskaReader.timecodeScale = j;
                return;
            default:
                return;
        }
    }

    /**
     * Handles the start of a master element at offset j with size j2. It resets per-group, per-cue
     * and per-seek state, creates a new TrackEntry with its defaults, records the segment bounds,
     * and decides when the seek map is emitted.
     */
    public void onElementStart(int i, long j, long j2) throws ParserException {
        MatroskaReader matroskaReader = (MatroskaReader) target;
        // getClass requires the extractor output to be set before any element is handled, throwing
        // NullPointerException otherwise.
        matroskaReader.extractorOutput.getClass();
        // A new block group clears the block state that onUnsignedElement fills in for it.
        if (i == 160) {
            matroskaReader.inBlockGroup = false;
            matroskaReader.blockDurationUs = 0L;
        } else if (i == 174) {
            TrackEntry trackEntry = new TrackEntry();
            trackEntry.pixelWidth = -1;
            trackEntry.pixelHeight = -1;
            trackEntry.alphaMode = -1;
            trackEntry.displayWidth = -1;
            trackEntry.displayHeight = -1;
            trackEntry.displayUnit = 0;
            trackEntry.projectionType = -1;
            trackEntry.projectionPoseYaw = 0.0f;
            trackEntry.projectionPosePitch = 0.0f;
            trackEntry.projectionPoseRoll = 0.0f;
            trackEntry.projectionPrivate = null;
            trackEntry.stereoMode = -1;
            trackEntry.hasColourInfo = false;
            trackEntry.colourRange = -1;
            trackEntry.colourPrimaries = -1;
            trackEntry.colourTransfer = -1;
            // Light-level defaults are 1000 and 200 rather than -1, so these values hold even when
            // the file gives none.
            trackEntry.maxContentLight = 1000;
            trackEntry.maxFrameAverageLight = 200;
            trackEntry.primaryRChromaticityX = -1.0f;
            trackEntry.primaryRChromaticityY = -1.0f;
            trackEntry.primaryGChromaticityX = -1.0f;
            trackEntry.primaryGChromaticityY = -1.0f;
            trackEntry.primaryBChromaticityX = -1.0f;
            trackEntry.primaryBChromaticityY = -1.0f;
            trackEntry.whitePointChromaticityX = -1.0f;
            trackEntry.whitePointChromaticityY = -1.0f;
            trackEntry.maxMasteringLuminance = -1.0f;
            trackEntry.minMasteringLuminance = -1.0f;
            trackEntry.channels = 1;
            trackEntry.discardPadding = -1;
            trackEntry.samplingRate = 8000;
            trackEntry.codecDelayNs = 0L;
            trackEntry.seekPreRollNs = 0L;
            trackEntry.hasContentEncoding = false;
            trackEntry.flagDefault = true;
            trackEntry.language = "eng";
            matroskaReader.currentTrack = trackEntry;
            // The container flag comes from the DocType already read by onStringElement, so it
            // depends on that element arriving before the track.
            trackEntry.isWebmContainer = matroskaReader.isWebm;
        } else if (i == 183) {
            if (!matroskaReader.seekMapEmitted) {
                matroskaReader.beginElementOnce(i);
                matroskaReader.cueTrack = -1;
                matroskaReader.cueClusterPosition = -1L;
                matroskaReader.cueRelativePosition = -1L;
            }
        } else if (i == 187) {
            // The cue time is reset to the minimum-long marker before the cue's time element is
            // read.
            if (!matroskaReader.seekMapEmitted) {
                matroskaReader.beginElementOnce(i);
                matroskaReader.cueTimeUs = -9223372036854775807L;
            }
        } else if (i == 19899) {
            // Seek entry fields are cleared so a later element can detect a seek entry missing its
            // id or position.
            matroskaReader.pendingInt = -1;
            matroskaReader.seekPosition = -1L;
        } else if (i == 20533) {
            matroskaReader.beginElement(i);
            matroskaReader.currentTrack.hasBlockAddition = true;
        } else if (i == 21968) {
            matroskaReader.beginElement(i);
            matroskaReader.currentTrack.hasColourInfo = true;
        } else if (i == 408125543) {
            long j3 = matroskaReader.segmentStart;
            // A second segment at the same offset is allowed, as happens when the data is re-read,
            // but one at a different offset is rejected.
            if (j3 != -1L && j3 != j) {
                throw ParserException.create(null, "Multiple Segment elements not supported");
            }
            matroskaReader.segmentStart = j;
            matroskaReader.segmentSize = j2;
        } else if (i == 475249515) {
            if (!matroskaReader.seekMapEmitted) {
                matroskaReader.seenCues = true;
            }
        } else if (i == 524531317 && !matroskaReader.seekMapEmitted) {
            // If a head seek is active and a cues position is known, emitting the seek map is
            // deferred by setting pendingCues. Otherwise a duration-only seek map is emitted once,
            // and seekMapEmitted blocks every later emission.
            if (matroskaReader.seekForHead && matroskaReader.cuesPosition != -1L) {
                matroskaReader.pendingCues = true;
                return;
            }
            matroskaReader.extractorOutput.seekMap(new DurationSeekMap(matroskaReader.durationUs));
            matroskaReader.seekMapEmitted = true;
        }
    }

    /**
     * Applies string elements: the codec id, the DocType check, the track name and the language,
     * each written to the track under construction except DocType.
     */
    public void onStringElement(int i, String str) throws ParserException {
        MatroskaReader matroskaReader = (MatroskaReader) target;
        if (i != 134) {
            if (i == 17026) {
                // Only "webm" and "matroska" are accepted. isWebm is true only for "webm", and
                // TrackEntry copies it when each track starts.
                if ("webm".equals(str) || "matroska".equals(str)) {
                    matroskaReader.isWebm = str.equals("webm");
                    return;
                }
                throw ParserException.create(null, "DocType " + str + " not supported");
            } else if (i != 21358) {
                if (i == 2274716) {
                    matroskaReader.beginElement(i);
                    matroskaReader.currentTrack.language = str;
                }
            } else {
                matroskaReader.beginElement(i);
                matroskaReader.currentTrack.name = str;
            }
        } else {
            matroskaReader.beginElement(i);
            matroskaReader.currentTrack.codecId = str;
        }
    }

    /**
     * General constructor: the caller supplies the target that matches type, since no check is
     * made here.
     */
    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Builds a cached-style thread pool with type 21. It keeps no idle core threads, allows
     * unbounded growth and ends idle threads after 60 seconds.
     */
    public CallbackDispatcher(WorkerFactory workerFactory) {
        this.type = 21;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        // A SynchronousQueue holds no tasks, so each submitted task goes to an idle thread or to a
        // new one made by the WorkerFactory.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, workerFactory);
    }

}
