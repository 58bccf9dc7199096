/*
 * Sends each click on the views that share this listener to one of twenty-nine numbered handlers,
 * or to a default one, chosen by an integer action code fixed at construction. Each handler casts
 * the untyped host and payload to the types it expects, usually an adapter and its view holder, or
 * an activity and a widget. It then reaches the owning activity through the adapter's callback,
 * listener or data field. Handlers change state on that activity, on static AppState fields or in
 * preferences, then refresh adapters, post delayed work or start other activities. A code paired
 * with host or payload objects of the wrong types fails with a ClassCastException at the first
 * cast.
 */
package ui.listeners;

import app.ui.list.HomeAdapter;
import app.ui.list.FullEpgHolder;
import app.ui.list.ClearViewHolder;
import adapters.ContentAdapter;
import adapters.ContentListener;
import adapters.ContentMovieHolder;
import adapters.ContentSeriesHolder;
import adapters.DateHolder;
import app.ui.list.DownloadAdapter;
import app.ui.list.CardViewHolder;
import app.ui.list.ListingHolder;
import app.ui.list.LiveHolder;
import app.ui.list.MovieViewHolder;
import app.ui.list.CategoryClickData;
import adapters.LiveUrlHolder;
import app.ui.list.ListViewHolder;
import app.ui.list.ListHolder;
import app.ui.list.DnsHolder;
import app.playback.session.SessionDispatcher;
import app.ui.list.MultiTypeAdapter;
import app.callbacks.CallbackAdapter;
import app.ui.list.ItemClickListener;
import app.ui.list.CastViewHolder;
import app.ui.list.PosterCardHolder;
import model.CastMember;
import app.ui.list.RadioAdapter;
import app.ui.list.RadioHolder;
import app.ui.list.CategoryAdapter;
import adapters.SelectableAdapter;
import app.ui.list.CatchUpCategoryAdapter;
import app.ui.list.OnItemPositionListener;
import app.ui.list.SelectionListener;
import app.ui.list.MediaCardAdapter;
import app.ui.list.CategoryHolder;
import app.ui.list.MovieCardHolder;
import app.ui.list.RadioButtonViewHolder;
import app.ui.list.LiveChannelHolder;
import model.DurationOption;
import app.ui.list.CallbackListener;
import app.ui.list.MixedListAdapter;
import adapters.UrlHolder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;

import app.callbacks.DispatchRunnable;
import callbacks.ActivityTask;
import app.callbacks.CatchUpEpgHolder;
import callbacks.DateCallback;
import callbacks.LiveStreamCallback;
import app.callbacks.CallbackDispatcher;
import callbacks.PlayerCallback;
import callback.RadioSession;
import callbacks.SeriesCallback;

import com.lantabex.R;
import com.lantabex.activity.AddPlaylistActivity;
import com.lantabex.activity.AddSingleURLActivity;
import com.lantabex.activity.DetailsMovieActivity;
import com.lantabex.activity.DetailsSeriesActivity;
import com.lantabex.activity.DownloadActivity;
import com.lantabex.activity.EPGOneActivity;
import com.lantabex.activity.EPGTwoActivity;
import com.lantabex.activity.ExoPlayerActivity;
import com.lantabex.activity.ExoPlayerLiveActivity;
import com.lantabex.activity.LocalStorageActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.NotificationsWebActivity;
import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.activity.RadioActivity;
import com.lantabex.activity.SelectPlayerActivity;
import com.lantabex.activity.SettingClearDataActivity;
import com.lantabex.activity.SettingFormatActivity;
import com.lantabex.activity.SettingMultiScreenActivity;
import com.lantabex.activity.SettingPlayerActivity;
import com.lantabex.activity.SettingTimeFormatActivity;
import com.lantabex.activity.SignInActivity;
import com.lantabex.activity.SignInCodeActivity;
import com.lantabex.activity.SignInDeviceActivity;
import com.lantabex.activity.UsersListActivity;
import com.lantabex.activity.WebActivity;

import config.AppState;

import epg.DateAdapter;

import app.holder.ActivityHolder;


import report.ActionCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.CatchUpListing;
import model.CategoryItem;
import model.DownloadItem;
import model.PageItem;
import model.SelectOption;
import model.MovieItem;
import model.NotificationItem;
import model.DnsEntry;
import model.SeasonModel;
import model.LiveChannel;
import model.SearchChannel;
import model.SeriesModel;
import model.MenuItem2;
import model.VpnProfile;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import data.ApiClient;




// Shared click listener; the action code selects which screen's handling runs.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * The object whose state the chosen branch reads or changes; its runtime type must match what
     * that action code casts it to, for example SettingFormatActivity for code 2 or an adapter for
     * the list codes.
     */
    public final Object host;
    /**
     * Second object for the branch: usually the clicked row's view holder, but for some codes a
     * widget, a preferences wrapper or a model.
     */
    public final Object payload;
    /**
     * Picks the switch branch in onClick; any value outside 0 to 28, negatives included, falls
     * into the default DNS-selection branch.
     */
    public final int action;

    /**
     * General form: the caller supplies the code and both objects directly, and nothing here
     * checks that their types fit the code.
     */
    public ActionClickListener(int action, Object host, Object payload) {
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

    /**
     * Fixes the code to 22, the notifications branch, and stores the adapter as host and the
     * holder as payload, which are the two types that branch casts them to.
     */
    public ActionClickListener(MultiTypeAdapter adapter, ListingHolder holder, NotificationItem model) {
        this.action = 22;
        this.host = adapter;
        this.payload = holder;
    }

    /**
     * Adapter-and-holder form for list rows: the caller chooses the action code, and the holder
     * becomes the payload from which the list branches read the current row position.
     */
    public ActionClickListener(androidx.recyclerview.widget.RecyclerView.Adapter adapter, Serializable extra, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.host = adapter;
        this.payload = holder;
    }

    /**
     * The switch uses arrow cases, so exactly one branch runs per click and none falls through to
     * the next.
     */
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> { // Toggle play / pause
                PlayerControlsView playVideo = (PlayerControlsView) host;
                ImageView iv_play = (ImageView) payload;
                YouTubePlayer mYouTubePlayer = playVideo.player;
                // Only an exact PLAYING state counts as playing; paused, buffering, ended or any
                // other state takes the else branch and resumes. The icon is set to the action the
                // next tap will perform, so pausing shows the play icon.
                if (playVideo.state == PlayerConstants.PlayerState.PLAYING) {
                    iv_play.setImageResource(R.drawable.ic_play);
                    mYouTubePlayer.pause();
                } else {
                    iv_play.setImageResource(R.drawable.ic_pause);
                    mYouTubePlayer.play();
                }
            }
            case 1 -> {
                DetailsSeriesActivity activity = (DetailsSeriesActivity) host;
                SeriesModel modelSeriesOne = (SeriesModel) payload;
                // The label is the series name with a fixed prefix, so a series named "Drama"
                // gives "Series - Drama".
                new ActionCallback(activity).show("Series - " + modelSeriesOne.name);
            }
            case 2 -> {
                SettingFormatActivity activity = (SettingFormatActivity) host;
                ApiClient sharedPref = (ApiClient) payload;
                // The format held on the activity is stored before the save UI changes, so the
                // saved value is the one selected when the button was tapped.
                sharedPref.setPlayerType(activity.format);
                // Swaps the save label for a progress bar; the DispatchRunnable posted next, with
                // code 3, runs after a 500 ms delay on the looper of the current thread.
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DispatchRunnable(activity, 3), 500);
            }
            case 3 -> { // MultiScreenPlayerSection
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) host;
                CompoundButton checkBox = (CheckBox) payload;
                ApiClient sharedPref = activity.prefs;
                // The wrapper's editor field is cast to SharedPreferences.Editor; apply() updates
                // the in-memory values at once and writes to disk asynchronously, so the progress
                // display that follows does not wait on storage.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) sharedPref.editor;
                editor.putBoolean("is_screen", checkBox.isChecked());
                editor.apply();
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Same delayed pattern as code 2, with runnable code 5 after 500 ms.
                new Handler().postDelayed(new DispatchRunnable(activity, 5), 500);
            }
            case 4 -> { // HardwareDecodingSection
                SettingPlayerActivity activity = (SettingPlayerActivity) host;
                ApiClient sharedPref = (ApiClient) payload;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) sharedPref.editor;
                // Writes the activity's current hardware-decoding flag under "hardware_decoding";
                // runnable code 7 follows after the same 500 ms delay.
                editor.putBoolean("hardware_decoding", activity.isHWType);
                editor.apply();
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DispatchRunnable(activity, 7), 500);
            }
            case 5 -> { // TimeFormatSection
                SettingTimeFormatActivity activity = (SettingTimeFormatActivity) host;
                ApiClient sharedPref = (ApiClient) payload;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) sharedPref.editor;
                // Saves the activity's 24-hour flag under "time_format"; the follow-up runnable
                // uses code 8.
                editor.putBoolean("time_format", activity.is24HFormat);
                editor.apply();
                activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DispatchRunnable(activity, 8), 500);
            }
            case 6 -> { // VisibilityPass
                SignInActivity activity = (SignInActivity) host;
                ImageView iv_show = (ImageView) payload;
                // The flag is flipped first, so the icon and the transformation below both follow
                // the new state: after a flip to true the password shows as plain text and the
                // visible icon is set.
                activity.passwordVisible = !activity.passwordVisible;
                iv_show.setImageResource(activity.passwordVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
                activity.etLoginPassword.setTransformationMethod(activity.passwordVisible ? HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());
            }
            case 7 -> {
                ContentAdapter adapter = (ContentAdapter) host;
                ContentMovieHolder holder = (ContentMovieHolder) payload;
                // The click is reported as the key stored on the listener plus the row's current
                // binding position, not a position captured at bind time, so rows inserted or
                // removed since binding are accounted for.
                ContentListener perInterface = (ContentListener) adapter.listener;
                MovieItem model = (MovieItem) adapter.items.get(holder.getBindingAdapterPosition());
                int position = holder.getBindingAdapterPosition();
                perInterface.callback.onMovieClick(perInterface.key, position);
            }
            case 8 -> {
                ContentAdapter adapter = (ContentAdapter) host;
                ContentSeriesHolder holder = (ContentSeriesHolder) payload;
                ContentListener perInterface = (ContentListener) adapter.listener;
                SearchChannel model = (SearchChannel) adapter.items.get(holder.getBindingAdapterPosition());
                int position = holder.getBindingAdapterPosition();
                // Same reporting as code 7, but through onSeriesClick.
                perInterface.callback.onSeriesClick(perInterface.key, position);
            }
            case 9 -> { // ClickCatchup
                HomeAdapter adapter = (HomeAdapter) host;
                FullEpgHolder holder = (FullEpgHolder) payload;
                // The adapter's context field holds a CatchUpEpgHolder that links back to the
                // catch-up activity, whose epgList is indexed by the same row position as the
                // adapter.
                CatchUpEpgHolder perInterface = (CatchUpEpgHolder) adapter.context;
                CatchUpListing model = (CatchUpListing) adapter.items.get(holder.getBindingAdapterPosition());
                int position = holder.getBindingAdapterPosition();

                // Only listings whose archive field equals 1 are playable; any other value makes
                // the click do nothing.
                if (((CatchUpListing) perInterface.activity.epgList.get(position)).archive == 1) {
                    CatchUpListing modelCatchUps = (CatchUpListing) perInterface.activity.epgList.get(position);
                    try {
                        // Three formats are used: the stored start and end strings are read with a
                        // space between date and time, the stream start is written with a colon
                        // there, and a time-only format renders clock times.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                        Date startDate = dateFormat.parse(modelCatchUps.start);
                        Date endDate = dateFormat.parse(modelCatchUps.end);

                        // A start or end string that does not match the pattern makes parse throw,
                        // and the catch below turns that into an error toast.
                        if (startDate != null && endDate != null){
                            String strTimeStart = timeFormat.format(startDate);
                            String strTimeEnd = timeFormat.format(endDate);
                            String streamStart = format.format(startDate);
                            // The duration runs from the start to the end date, so one that ends
                            // after midnight keeps its length. Example: 20:00:00 to 21:30:00 gives 5,400,000 ms, which
                            // is "90" minutes.
                            Date start = timeFormat.parse(strTimeStart);
                            Date end = timeFormat.parse(strTimeEnd);

                            if (start!=null && end!=null) {
                                long millis = endDate.getTime() - startDate.getTime();

                                // Integer division truncates to whole minutes: a span of 5,399,999
                                // ms gives "89", not "90".
                                String stringMin = String.valueOf((millis / (1000 * 60)));
                                // The timeshift URL joins the API base URL, user name, password,
                                // stream id, the colon-joined start and the minute count. It is
                                // then handed to the single-video player with the Base64-decoded
                                // title.
                                String streamMovieUrl = perInterface.activity.settings.getApiUrl("")+"streaming/timeshift.php?username="+perInterface.activity.settings.getUserName()+"&password=" + perInterface.activity.settings.getPassword() + "&stream="+perInterface.activity.streamId+"&start="+streamStart+"&duration="+stringMin;
                                Intent intent = new Intent(perInterface.activity, ExoPlayerActivity.class);
                                intent.putExtra("player_type", "single");
                                intent.putExtra("video_name", EncrypterUtils.decodeBase64(modelCatchUps.title));
                                intent.putExtra("video_url", streamMovieUrl);
                                perInterface.activity.startActivity(intent);
                            }
                        }
                    } catch (Exception e1){
                        // Any exception from parsing, formatting or starting the player ends here
                        // with a generic error message, and nothing is played.
                        Toasty.makeText(perInterface.activity, "Unexpected error", Toast.LENGTH_SHORT);
                    }
                }

            }
            case 10 -> {
                CatchUpCategoryAdapter adapter = (CatchUpCategoryAdapter) host;
                CategoryItem item = (CategoryItem) payload;
                OnItemPositionListener perInterface = adapter.clickListener;
                String contentType;
                int k = -1;
                contentType = item.name;
                // Linear search by name: the first category whose name equals the clicked item's
                // name wins, so with duplicate names the earlier index is reported. k stays -1
                // when nothing matches, and -1 is still passed on.
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (contentType.equals(((CategoryItem) adapter.items.get(i)).name)) {
                        k = i;
                        break;
                    }
                }
                perInterface.onPositionSelected(k);
            }
            case 11 -> {
                MixedListAdapter adapter = (MixedListAdapter) host;
                LiveChannelHolder holder = (LiveChannelHolder) payload;
                CallbackListener perInterface = (CallbackListener) adapter.extra;
                LiveChannel modelHome = (LiveChannel) adapter.items.get(holder.getBindingAdapterPosition());
                // Only the holder's current binding position reaches the listener.
                perInterface.onPositionSelected(holder.getBindingAdapterPosition());
            }
            case 12 -> {
                ListHolder adapter = (ListHolder) host;
                LiveHolder holder = (LiveHolder) payload;
                SessionDispatcher perInterface = (SessionDispatcher) adapter.data;
                LiveChannel modelCategory = (LiveChannel) ((List) adapter.itemList).get(holder.getBindingAdapterPosition());
                int k = holder.getBindingAdapterPosition();
                // The same index is written to the activity and to its channel adapter before the
                // redraw, and selectChannel is called last, so the highlight moves before
                // selectChannel runs.
                EPGTwoActivity activity = (EPGTwoActivity) perInterface.target;
                activity.selectedPosition = k;
                ListHolder groupAdapter = activity.channelAdapter;
                groupAdapter.selectedPosition = k;
                groupAdapter.notifyDataSetChanged();
                activity.selectChannel(k);
            }
            case 13 -> { // liveItemClicked
                SelectableAdapter adapter = (SelectableAdapter) host;
                LiveUrlHolder holder = (LiveUrlHolder) payload;
                int previousLiveUrlIndex = AppState.liveUrlIndex;
                try {
                    LiveStreamCallback perInterface = (LiveStreamCallback) adapter.callback;
                    int k = holder.getBindingAdapterPosition();
                    // A position of -1 means the holder is no longer bound; returning here leaves
                    // the index and the highlight unchanged.
                    if (k == -1) {
                        return;
                    }
                    ExoPlayerLiveActivity activity = perInterface.activity;
                    // The shared live URL index is written before reloadStream. The highlight is
                    // moved only after reloadStream returns. If anything here throws, the index is
                    // restored, an error is shown and the old row stays highlighted.
                    AppState.liveUrlIndex = k;
                    activity.playCurrentChannel();
                    adapter.selectedPosition = holder.getBindingAdapterPosition();
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    AppState.liveUrlIndex = previousLiveUrlIndex;
                    Toasty.makeText(view.getContext(), "Unexpected error", Toast.LENGTH_SHORT);
                }
            }
            case 14 -> { // Clear data
                MultiTypeAdapter adapter = (MultiTypeAdapter) host;
                ClearViewHolder holder = (ClearViewHolder) payload;
                SessionDispatcher perInterface = (SessionDispatcher) adapter.data;
                // The row title is taken from the activity's items list at this position and
                // compared against localized string resources, so the matching follows the device
                // language.
                int position = holder.getBindingAdapterPosition();
                SettingClearDataActivity activity = (SettingClearDataActivity) perInterface.target;
                String title = ((MenuItem2) activity.items.get(position)).title;
                if (title != null) {
                    if (title.equals(activity.getResources().getString(R.string.clear_channels))) {
                        // Boolean.TRUE.equals treats a null flag as not yet cleared; once a
                        // category's flag is set, later taps on that row only show the
                        // already-cleared message.
                        if (Boolean.TRUE.equals(activity.channelsCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            // The flag is set before clearData is called; each category passes its
                            // own preference key, here "recent_live", together with its title.
                            activity.channelsCleared = Boolean.TRUE;
                            activity.clearData("recent_live", activity.getResources().getString(R.string.clear_channels));
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_movies))) {
                        if (Boolean.TRUE.equals(activity.moviesCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.moviesCleared = Boolean.TRUE;
                            activity.clearData("recent_movie", activity.getResources().getString(R.string.clear_movies));
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_series))) {
                        if (Boolean.TRUE.equals(activity.seriesCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.seriesCleared = Boolean.TRUE;
                            activity.clearData("recent_series", activity.getResources().getString(R.string.clear_series));
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_playback_movies))) {
                        if (Boolean.TRUE.equals(activity.moviePlaybackCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.moviePlaybackCleared = Boolean.TRUE;
                            activity.clearData("movie_seek", activity.getResources().getString(R.string.clear_playback_movies));
                        }
                    } else if (title.equals(activity.getResources().getString(R.string.clear_playback_episodes))) {
                        if (Boolean.TRUE.equals(activity.episodePlaybackCleared)) {
                            Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            activity.episodePlaybackCleared = Boolean.TRUE;
                            activity.clearData("epi_seek", activity.getResources().getString(R.string.clear_playback_episodes));
                        }
                    } else if (activity.cacheSize.equals("0 MB")) {
                        Toasty.makeText(activity, activity.getResources().getString(R.string.already_cleared), 2);
                    } else {
                        new ActivityTask(activity, 7).execute();
                    }
                }
            }
            case 15 -> { // Play a downloaded video
                DownloadAdapter adapter = (DownloadAdapter) host;
                CardViewHolder holder = (CardViewHolder) payload;
                ActivityHolder perInterface = adapter.listener;
                // The position comes from the holder, but the name and URL are read from the
                // activity's downloadList at that index, so both lists must keep the same order.
                DownloadItem modelDownload = (DownloadItem) adapter.items.get(holder.getBindingAdapterPosition());
                int i = holder.getBindingAdapterPosition();
                DownloadActivity activity = (DownloadActivity) perInterface.owner;
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                // "download" as the player type separates this launch from the "single" type used
                // for catch-up playback.
                intent.putExtra("player_type", "download");
                intent.putExtra("video_name", ((DownloadItem) activity.downloadList.get(i)).name);
                intent.putExtra("video_url", ((DownloadItem) activity.downloadList.get(i)).videoUrl);
                activity.startActivity(intent);
            }
            case 16 -> {
                DateAdapter adapter = (DateAdapter) host;
                DateHolder holder = (DateHolder) payload;
                DateCallback perInterface = (DateCallback) adapter.callback;
                // The date handed to the EPG activity is the row index from the holder, passed
                // with true as the second argument.
                int date = holder.getBindingAdapterPosition();
                EPGOneActivity activity = perInterface.activity;
                activity.selectPosition(date, true);
            }
            case 17 -> {
                SelectableAdapter adapter = (SelectableAdapter) host;
                UrlHolder holder = (UrlHolder) payload;
                // Same guarded pattern as code 13, here for the on-demand player:
                // AppState.urlIndex is saved, set, and rolled back if preparePlayer or the refresh
                // throws, and a -1 position returns with nothing changed.
                int previousUrlIndex = AppState.urlIndex;
                try {
                    PlayerCallback perInterface = (PlayerCallback) adapter.callback;
                    int k = holder.getBindingAdapterPosition();
                    if (k == -1) {
                        return;
                    }
                    ExoPlayerActivity activity = perInterface.activity;
                    AppState.urlIndex = k;
                    // preparePlayer runs before the highlight moves, so a failure leaves the old
                    // row marked.
                    activity.preparePlayer();
                    adapter.selectedPosition = holder.getBindingAdapterPosition();
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    AppState.urlIndex = previousUrlIndex;
                    Toasty.makeText(view.getContext(), "Unexpected error", Toast.LENGTH_SHORT);
                }
            }
            case 18 -> {
                MediaCardAdapter adapter = (MediaCardAdapter) host;
                MovieViewHolder holder = (MovieViewHolder) payload;
                CategoryClickData perInterface = (CategoryClickData) adapter.listener;
                MovieItem model = (MovieItem) adapter.items.get(holder.getBindingAdapterPosition());
                int position = holder.getBindingAdapterPosition();
                // Two coordinates are passed: the position of the outer row that owns this inner
                // list, from the stored holder, and the inner position of the tapped card.
                // openMovie on the outer adapter receives both.
                perInterface.adapter.openMovie(perInterface.holder.getBindingAdapterPosition(), position);
            }
            case 19 -> {
                MediaCardAdapter adapter = (MediaCardAdapter) host;
                MovieViewHolder holder = (MovieViewHolder) payload;
                CategoryClickData perInterface = (CategoryClickData) adapter.listener;
                SearchChannel model = (SearchChannel) adapter.items.get(holder.getBindingAdapterPosition());
                int position = holder.getBindingAdapterPosition();
                // Same two-level lookup as code 18, but it opens a series.
                perInterface.adapter.openSeries(perInterface.holder.getBindingAdapterPosition(), position);
            }
            case 20 -> {
                MediaCardAdapter adapter = (MediaCardAdapter) host;
                PosterCardHolder holder = (PosterCardHolder) payload;
                ItemClickListener perInterface = (ItemClickListener) adapter.listener;
                MovieItem model = (MovieItem) adapter.items.get(holder.getBindingAdapterPosition());
                int position = holder.getBindingAdapterPosition();
                // Single-level card click; only the position reaches the listener.
                perInterface.onPositionSelected(position);
            }
            case 21 -> {
                MultiTypeAdapter adapter = (MultiTypeAdapter) host;
                CastViewHolder holder = (CastViewHolder) payload;
                CallbackAdapter perInterface = (CallbackAdapter) adapter.data;
                CastMember model = (CastMember) adapter.items.get(holder.getBindingAdapterPosition());
                int position = holder.getBindingAdapterPosition();
                DetailsMovieActivity activity = (DetailsMovieActivity) perInterface.first;
                // The toast text comes from the list held in the callback's second slot, indexed
                // by the adapter position, so that list must line up with adapter.items.
                ArrayList modelMoreList = (ArrayList) perInterface.second;
                Toast.makeText(activity, ((CastMember) modelMoreList.get(position)).name, Toast.LENGTH_SHORT).show();
            }
            case 22 -> { // Notifications
                MultiTypeAdapter adapter = (MultiTypeAdapter) host;
                ListingHolder holder = (ListingHolder) payload;
                int k = holder.getBindingAdapterPosition();
                // -1 means the holder is unbound, and the click is then ignored.
                if (k != -1) {
                    CallbackDispatcher perInterface = (CallbackDispatcher) adapter.data;
                    // The selection is handed over only through the static notificationIndex; the
                    // intent carries no extras.
                    AppState.notificationIndex = k;
                    Context context = (NotificationsActivity) perInterface.target;
                    context.startActivity(new Intent(context, NotificationsWebActivity.class));
                }
            }
            case 23 -> { // OpenVPN profile
                MultiTypeAdapter adapter = (MultiTypeAdapter) host;
                VpnProfile profile = (VpnProfile) payload;
                ActivityHolder perInterface = (ActivityHolder) adapter.data;
                OpenVPNProfileActivity activity = (OpenVPNProfileActivity) perInterface.owner;
                // Two checks run before the profile is used: an empty config string gives the
                // config-missing error, and a null or empty user name or password gives the
                // incomplete-profile error.
                String preServer = profile.config;
                if (preServer.isEmpty()) {
                    Toasty.makeText(activity, true, activity.getString(R.string.err_vpn_config_missing), Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(profile.username) || TextUtils.isEmpty(profile.password)) {
                    Toasty.makeText(activity, true, activity.getString(R.string.err_vpn_profile_incomplete), Toast.LENGTH_SHORT);
                } else {
                    com.bumptech.glide.f_2.h(activity, preServer, profile.username, profile.password);
                }
            }
            case 24 -> { // ClickRadio
                RadioAdapter adapter = (RadioAdapter) host;
                RadioHolder holder = (RadioHolder) payload;
                RadioSession perInterface = adapter.listener;
                LiveChannel modelRadio = (LiveChannel) adapter.items.get(holder.getBindingAdapterPosition());
                int position = holder.getBindingAdapterPosition();
                RadioActivity activity = perInterface.activity;
                // The chosen index is stored statically before the playlist is refilled.
                AppState.radioPosition = position;
                ArrayList modelRadioListPlay = AppState.radioPlaylist;

                // The shared playlist object is emptied and refilled in place rather than
                // replaced, so any holder of the AppState.radioPlaylist reference sees the new
                // contents. The contents are the entries of radioList at the time of this tap.
                if (!modelRadioListPlay.isEmpty()) {
                    modelRadioListPlay.clear();
                }
                modelRadioListPlay.addAll(activity.radioList);

                // playRadio runs last, after both the position and the playlist are set.
                activity.playRadio();
            }
            case 25 -> {
                MixedListAdapter adapter = (MixedListAdapter) host;
                RadioButtonViewHolder holder = (RadioButtonViewHolder) payload;
                ArrayList stringList = (ArrayList) adapter.items;
                // The radio list keeps the picked option's value in columnWidth, which Submit hands
                // on.
                adapter.columnWidth = ((DurationOption) stringList.get(holder.getBindingAdapterPosition())).value;
                // Redraws every row so the new columnWidth value can be reflected in the checked
                // state.
                adapter.notifyDataSetChanged();
            }
            case 26 -> {
                CategoryAdapter adapter = (CategoryAdapter) host;
                CategoryHolder holder = (CategoryHolder) payload;
                List modelEpisodes = (List) adapter.items;
                // A season whose id is the string "0" is skipped; any other id, compared as a
                // string, selects that season.
                if (!((SeasonModel) modelEpisodes.get(holder.getBindingAdapterPosition())).id.equals("0")) {
                    SeriesCallback perInterface = (SeriesCallback) adapter.listener;
                    SeasonModel modelEpisodeOne = (SeasonModel) modelEpisodes.get(holder.getBindingAdapterPosition());
                    int k = holder.getBindingAdapterPosition();
                    DetailsSeriesActivity activity = perInterface.activity;
                    // The id is read from the activity's seasonList at the same index, so that
                    // list must match adapter.items in order; loadSeason runs before the highlight
                    // moves.
                    activity.seasonId = ((SeasonModel) activity.seasonList.get(k)).id;
                    activity.loadSeason();
                    adapter.selectedPosition = holder.getBindingAdapterPosition();
                    adapter.notifyDataSetChanged();
                }
            }
            case 27 -> { // ClickMainAdapter
                MultiTypeAdapter adapter = (MultiTypeAdapter) host;
                ListViewHolder holder = (ListViewHolder) payload;
                CallbackAdapter perInterface = (CallbackAdapter) adapter.data;
                ArrayList modelLoginList = (ArrayList) adapter.items;
                SelectOption modelLogin = (SelectOption) modelLoginList.get(holder.getBindingAdapterPosition());
                int k = holder.getBindingAdapterPosition();
                SelectPlayerActivity activity = (SelectPlayerActivity) perInterface.first;
                ArrayList modelMoreList1 = (ArrayList) perInterface.second;
                String contentType;
                // The title comes from the callback's second list at the adapter position and is
                // compared against localized strings in a fixed order; the first match decides the
                // screen.
                contentType = ((SelectOption) modelMoreList1.get(k)).title;
                if (contentType != null) {
                    if (contentType.equals(activity.getString(R.string.login_with_xtream_codes))) {
                        Intent intent = new Intent(activity, SignInActivity.class);
                        // Sign-in targets start with FLAG_ACTIVITY_CLEAR_TOP and finish this
                        // activity; the "from" extra is "xtream" here, "stream" for the
                        // single-stream option and empty for the other screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from","xtream");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (contentType.equals(activity.getString(R.string._1_stream))) {
                        Intent intent = new Intent(activity, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from","stream");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (contentType.equals(activity.getString(R.string.m3u_playlist))) {
                        Intent intent = new Intent(activity, AddPlaylistActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from","");
                        activity.startActivity(intent);
                        activity.finish();
                    }  else if (contentType.equals(activity.getString(R.string.login_with_device_id))) {
                        Intent intent = new Intent(activity, SignInDeviceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from","");
                        activity.startActivity(intent);
                        activity.finish();
                    }  else if (contentType.equals(activity.getString(R.string.play_single_stream))) {
                        Intent intent = new Intent(activity, AddSingleURLActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from","");
                        activity.startActivity(intent);
                        activity.finish();
                    }  else if (contentType.equals(activity.getString(R.string.list_users))) {
                        Intent intent = new Intent(activity, UsersListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from","");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (contentType.equals(activity.getString(R.string._downloads))) {
                        // Among the fixed options, downloads is the only one that keeps this
                        // activity open and starts without flags or extras.
                        activity.startActivity(new Intent(activity, DownloadActivity.class));
                    } else if (contentType.equals(activity.getString(R.string._local_storage))) {
                        new ApiClient(activity);
                        // Before local storage opens, "login_type" is set to "videos" in a named
                        // private preferences file; apply() updates the in-memory value at once,
                        // so it is already set when the next screen starts.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE).edit();
                        editor.putString("login_type", "videos");
                        editor.apply();
                        Intent intent = new Intent(activity, LocalStorageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from","");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (contentType.equals(activity.getString(R.string.login_with_activation_code))) {
                        Intent intent = new Intent(activity, SignInCodeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from","");
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // Any other title is looked up among the activity's page items; with a
                        // null or empty page list the click does nothing.
                        if (activity.pageItems == null || activity.pageItems.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < activity.pageItems.size(); i++) {
                            String contentName = ((PageItem) activity.pageItems.get(i)).title;
                            String contentUrl = ((PageItem) activity.pageItems.get(i)).url;
                            // Only the first page whose title is exactly equal is opened; the loop
                            // breaks after it, so later duplicates are never reached.
                            if (contentType.equals(contentName)) {
                                // Type "internal" opens the in-app web screen; any other type,
                                // null included, goes to an external app.
                                if ("internal".equals(((PageItem) activity.pageItems.get(i)).type)) {
                                    Intent intent = new Intent(activity, WebActivity.class);
                                    intent.putExtra("web_url", contentUrl);
                                    intent.putExtra("page_title", ((PageItem) activity.pageItems.get(i)).title);
                                    activity.startActivity(intent);
                                } else {
                                    try {
                                        Uri webPage = Uri.parse(contentUrl);
                                        // The browsable ACTION_VIEW intent is checked with
                                        // resolveActivity first, so a device with no matching app
                                        // gets a message instead of a failed launch; a malformed
                                        // URL or any other exception shows "Invalid URL".
                                        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                            activity.startActivity(intent);
                                        } else {
                                            Toasty.makeText(activity, "No browser found to open this link",Toast.LENGTH_SHORT);
                                        }
                                    }catch (Exception e){
                                        Toasty.makeText(activity, "Invalid URL",Toast.LENGTH_SHORT);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            case 28 -> {
                MediaCardAdapter adapter = (MediaCardAdapter) host;
                MovieCardHolder holder = (MovieCardHolder) payload;
                SelectionListener perInterface = (SelectionListener) adapter.listener;
                SearchChannel model = (SearchChannel) adapter.items.get(holder.getBindingAdapterPosition());
                // Only the holder's current position is reported to the selection listener.
                perInterface.onPositionSelected(holder.getBindingAdapterPosition());
            }

            default -> {
                // Any action code without its own case lands here: the DNS list on the sign-in
                // screen.
                ListHolder adapter = (ListHolder) host;
                DnsHolder holder = (DnsHolder) payload;
                SessionDispatcher perInterface = (SessionDispatcher) adapter.data;
                DnsEntry modelSeries = (DnsEntry) ((ArrayList) adapter.itemList).get(holder.getBindingAdapterPosition());
                int k = holder.getBindingAdapterPosition();
                SignInActivity activity = (SignInActivity) perInterface.target;
                // Row 0 shows the URL field and clears its text only when the field was hidden, so
                // tapping row 0 again keeps what was typed; any other row hides the field.
                if (activity.llUrl.getVisibility() == View.GONE) {
                    if (k == 0) {
                        activity.etUrl.setText("");
                    }
                }
                activity.llUrl.setVisibility(k == 0 ? View.VISIBLE : View.GONE);
                // Selection is enabled on the DNS adapter and k is marked before the full redraw,
                // so the first tap turns the highlight on.
                activity.dnsAdapter.selectionEnabled = true;
                activity.dnsAdapter.selectedPosition = k;
                activity.dnsAdapter.notifyDataSetChanged();
            }
        }
    }
}
