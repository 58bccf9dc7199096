/*
 * Opens a channel category from the intent, catID and the title, then leaves loading to
 * EpgLoadTask. selectChannel marks a channel in the list, swaps the preview player's media to its
 * live address and, when online, asks the panel for that channel's short EPG. The one ExoPlayer is
 * built in onCreate, paused and resumed with the screen and released in onDestroy. The player
 * shares one process-wide cookie store.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import app.callbacks.EpgLoadTask;
import app.callbacks.EpgTwoClickListener;
import app.callbacks.InsetsPaddingListener;
import app.catalog.DataLoadTask;
import app.stream.parser.StreamAdapter;
import app.ui.list.ListHolder;
import app.util.AppUtils;
import app.wrapper.MultiTypeWrapper;
import data.ApiClient;
import display.ThemeApplier;
import model.LiveChannel;
import theme.ThemeUtils;

/**
 * The second TV guide style: the channels of a category in a list, the selected channel playing in a preview with
 * its programme now on air; a click on the preview opens the channel in the full live player.
 */
public class EPGTwoActivity extends BaseActivity {

    /** Cookies of the preview's stream requests, the process default while this screen is open. */
    public static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Stays "0" when the intent carries no cat_id.
     */
    public String catID = "0";
    public StreamAdapter helper;
    public ApiClient sharedPref;
    public final ArrayList<LiveChannel> liveChannels = new ArrayList<>();
    public ListHolder channelAdapter;
    public RecyclerView channelRecyclerView;
    /**
     * Kept in step with the adapter's own selectedPosition by selectChannel.
     */
    public int selectedPosition = 0;
    public ProgressBar progressBar;
    public TextView epgTitle;
    public TextView epgTime;
    public ExoPlayer player;

    @Override
    public final int F() {
        return R.layout.activity_epg_two;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        // The listener object is built with the value as it stands.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(29));
        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new EpgTwoClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        if (getIntent().hasExtra("cat_id")) {
            catID = getIntent().getStringExtra("cat_id");
        }
        if (getIntent().hasExtra("cat_name")) {
            ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("cat_name"));
        }

        helper = new StreamAdapter(this, 6);
        sharedPref = new ApiClient(this);

        progressBar = findViewById(R.id.pb);
        epgTitle = findViewById(R.id.tv_epg_title);
        epgTime = findViewById(R.id.tv_epg_time);
        channelRecyclerView = findViewById(R.id.rv);
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Installed before the player is built; HttpURLConnection-based requests in the process
        // then store and send cookies through this manager.
        CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        player = new ExoPlayer.Builder(this).build();
        PlayerView playerView = findViewById(R.id.pv_preview);
        // Controls are off because the preview only shows the stream.
        playerView.setUseController(false);
        playerView.setPlayer(player);

        new EpgLoadTask(this).execute();
    }

    /**
     * Marks the channel at position, plays it in the preview and asks the panel for its programme now on air.
     */
    public final void selectChannel(int position) {
        // Positions outside the list are ignored, for example -1, or liveChannels.size() when the
        // list is empty.
        if (position < 0 || position >= liveChannels.size()) {
            return;
        }
        selectedPosition = position;
        if (channelAdapter != null) {
            channelAdapter.selectedPosition = position;
            // The whole list is redrawn, so the previous highlight is cleared along with the new
            // one being drawn.
            channelAdapter.notifyDataSetChanged();
        }
        LiveChannel channel = liveChannels.get(position);
        String url = sharedPref.getLiveUrl(channel.streamId);
        // Setting a new media item replaces the current stream, so only one channel plays at a
        // time.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);

        // Without a connection no EPG request is sent and the labels show the error text and a
        // dash.
        if (NetworkUtils.isConnected(this)) {
            new DataLoadTask(this, new MultiTypeWrapper(this, 28), AppUtils.getAPIRequest("get_short_epg",
                    "stream_id", channel.streamId, sharedPref.getUserName(), sharedPref.getPassword())).execute();
        } else {
            epgTitle.setText(R.string.err_internet_not_connected);
            epgTime.setText("-");
        }
    }

    @Override
    public final void onPause() {
        // Paused before super.onPause so the stream stops as soon as the screen leaves.
        player.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Playback resumes only once channels are loaded.
        if (!liveChannels.isEmpty()) {
            player.play();
        }
    }

    @Override
    public final void onDestroy() {
        // After release the player cannot be used again, so this runs only when the activity is
        // destroyed.
        player.release();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen; Home goes through ThemeUtils.goHome; other keys keep their
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
