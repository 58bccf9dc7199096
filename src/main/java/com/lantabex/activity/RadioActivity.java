/*
 * Radio screen. onCreate sets up the lists, an ExoPlayer, an audio-focus listener and two
 * PhoneStateReceiver instances, then posts a DispatchRunnable that fills categoryList and
 * radioList; updateRadioList then shows radioList through a RadioAdapter. Playback works on the
 * shared AppState.radioPlaylist and AppState.radioPosition: playRadio plays the entry at that
 * position, stepStation moves the position with wrap-around, and togglePlay pauses or resumes.
 * onDestroy unregisters both receivers, abandons focus and releases the player, so it must stay
 * paired with what onCreate registers.
 */
package com.lantabex.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.squareup.picasso.Picasso;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import app.callbacks.DispatchRunnable;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.PhoneStateReceiver;
import app.callbacks.RadioFocusListener;
import app.stream.parser.StreamAdapter;
import app.ui.list.ListHolder;
import app.ui.list.RadioAdapter;
import callback.RadioSession;
import config.AppState;
import data.ApiClient;
import display.ThemeApplier;
import model.CategoryItem;
import model.LiveChannel;
import theme.ThemeUtils;

/**
 * Radio: the live categories that hold radio stations (stream_type radio_streams), the stations of the picked one as
 * a grid, and a player bar for the station playing (AppState.radioPlaylist at AppState.radioPosition), which steps
 * through the list and pauses for a call, for audio becoming noisy and when another app takes the audio focus.
 */
public class RadioActivity extends BaseActivity {

    /**
     * Static, so one cookie store is shared by every instance. The static block sets its policy
     * once, when the class loads, to accept cookies only from the server that was contacted.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public StreamAdapter streamAdapter;
    public ApiClient sharedPref;
    public ProgressDialog progressDialog;
    /**
     * Raw lists: getCategoryPosition casts entries of categoryList to CategoryItem, and radioList
     * is the list RadioAdapter displays.
     */
    public final ArrayList categoryList = new ArrayList();
    public final ArrayList radioList = new ArrayList();
    public ListHolder categoryAdapter;
    public RadioAdapter radioAdapter;
    public RecyclerView rvCategory;
    public RecyclerView rvRadio;
    public FrameLayout emptyView;
    public boolean hasCategories = false;
    public String selectedCategoryId = "0";
    public ExoPlayer player;
    public AudioManager audioManager;
    public RadioFocusListener focusListener;
    public PhoneStateReceiver callReceiver;
    public PhoneStateReceiver noisyReceiver;
    public View playerBar;
    public ImageView playButton;

    @Override
    public final int F() {
        return R.layout.activity_radio;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(10));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        boolean isTvBox = DeviceUtils.isTvBox(this);
        if (isTvBox) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        streamAdapter = new StreamAdapter(this, 6);
        sharedPref = new ApiClient(this);
        progressDialog = new ProgressDialog(this);

        rvCategory = findViewById(R.id.rv_cat);
        rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRadio = findViewById(R.id.rv);
        // Eight columns on a TV box, six elsewhere.
        rvRadio.setLayoutManager(new GridLayoutManager(this, isTvBox ? 8 : 6));
        emptyView = findViewById(R.id.fl_empty);
        // The empty row is inflated once here; updateRadioList only switches its visibility.
        emptyView.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, emptyView, false));

        playerBar = findViewById(R.id.ll_radio_player);
        playButton = findViewById(R.id.iv_radio_play);
        // The previous and next buttons pass -1 and 1 to stepStation.
        playButton.setOnClickListener(v -> togglePlay());
        findViewById(R.id.iv_radio_previous).setOnClickListener(v -> stepStation(-1));
        findViewById(R.id.iv_radio_next).setOnClickListener(v -> stepStation(1));

        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // The icon follows the player's real playing state rather than the tap, so a pause
                // caused by focus loss or buffering also updates it.
                playButton.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // A playback error is only reported as a short toast with the error code name;
                // nothing here retries.
                Toast.makeText(RadioActivity.this, "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
            }
        });
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        focusListener = new RadioFocusListener(this, 0);
        callReceiver = new PhoneStateReceiver(this, 0);
        noisyReceiver = new PhoneStateReceiver(this, 1);
        // Both receivers are registered here and unregistered in onDestroy, so they live exactly
        // as long as the activity.
        registerReceiver(callReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        // Categories, then the stations of the selected one (RadioLoadTask modes 0 and 1).
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 0));
    }

    /** Position of the category with this id in categoryList, or -1. */
    public final int getCategoryPosition(String id) {
        // Linear scan that returns the first category whose id matches; with no match the result
        // is -1.
        for (int i = 0; i < categoryList.size(); i++) {
            if (((CategoryItem) categoryList.get(i)).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the stations now in radioList, or the empty view. */
    public static void updateRadioList(RadioActivity activity) {
        // The adapter is created on the first call over radioList. Later calls only notify it,
        // because it keeps reading the same list.
        if (activity.radioAdapter == null) {
            activity.radioAdapter = new RadioAdapter(activity, activity.radioList, new RadioSession(activity));
            activity.rvRadio.setAdapter(activity.radioAdapter);
        } else {
            activity.radioAdapter.notifyDataSetChanged();
        }
        boolean empty = activity.radioList.isEmpty();
        activity.rvRadio.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Plays the station at AppState.radioPosition of AppState.radioPlaylist. */
    public final void playRadio() {
        ArrayList playlist = AppState.radioPlaylist;
        // Nothing happens for an empty playlist or a position outside 0..size-1, for example
        // radioPosition -1, or 5 with five stations.
        if (playlist.isEmpty() || AppState.radioPosition < 0 || AppState.radioPosition >= playlist.size()) {
            return;
        }
        LiveChannel station = (LiveChannel) playlist.get(AppState.radioPosition);
        // The stream URL is built from the station's streamId by ApiClient.getLiveUrl.
        String url = sharedPref.getLiveUrl(station.streamId);
        playerBar.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_radio_name)).setText(station.name);
        ImageView logo = findViewById(R.id.iv_radio_logo);
        // A null or empty icon shows the loading colour directly, so Picasso is only given a
        // non-empty URL.
        if (station.streamIcon == null || station.streamIcon.isEmpty()) {
            logo.setImageResource(R.color.bg_color_load);
        } else {
            Picasso.get().load(station.streamIcon).placeholder(R.color.bg_color_load).error(R.color.bg_color_load).into(logo);
        }
        // Focus is requested before every start. The result is not checked, so playback begins
        // even if focus is denied.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // setMediaItem replaces whatever was queued, and playback starts as soon as the new stream
        // is prepared.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void pausePlayer() {
        // Pausing keeps the media item, which lets togglePlay resume the same station.
        player.setPlayWhenReady(false);
    }

    public final void togglePlay() {
        // getPlayWhenReady is true even while buffering, so a tap then pauses. Resuming needs a
        // media item, so the button does nothing before the first playRadio.
        if (player.getPlayWhenReady()) {
            pausePlayer();
        } else if (player.getMediaItemCount() > 0) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            player.setPlayWhenReady(true);
        }
    }

    /** The previous (-1) or next (1) station, wrapping around the list. */
    public final void stepStation(int step) {
        int size = AppState.radioPlaylist.size();
        if (size == 0) {
            return;
        }
        // The double modulo keeps the result in 0..size-1 even for negative sums. With size 5:
        // position 0 and step -1 gives (-1 % 5 + 5) % 5 = 4, and position 4 and step 1 gives (5 %
        // 5 + 5) % 5 = 0.
        AppState.radioPosition = ((AppState.radioPosition + step) % size + size) % size;
        playRadio();
    }

    @Override
    public final void onDestroy() {
        // Undoes each registration made in onCreate before the activity goes away.
        unregisterReceiver(callReceiver);
        unregisterReceiver(noisyReceiver);
        audioManager.abandonAudioFocus(focusListener);
        // A dialog still showing is cancelled so it does not outlive its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // The player cannot be used after release, so nothing after this line touches it.
        player.release();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and Home goes through ThemeUtils.goHome; every other key, and
        // any action other than a press, goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
