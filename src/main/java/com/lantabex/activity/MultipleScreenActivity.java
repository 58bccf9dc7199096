/*
 * Keeps four slots in parallel sets of fields (URL, name, id, position, player, progress, error
 * and label view, retry count), reached by slot number 0 to 3 through getPlayer, setPlayer and
 * small local arrays. A slot's channel comes back through its own result launcher; loadFirstScreen
 * to loadFourthScreen save the channel's URL, name and id, reset its retry count and go through
 * playStreamOne to playStreamFour into startPlayer, which releases the slot's old player before
 * building a new one. setScreenCount releases the players of hidden slots and replays a newly
 * shown slot from its saved URL. The lifecycle methods pause and resume every player still alive
 * and release all of them on destroy.
 */
package com.lantabex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;
import com.lantabex.utils.helper.ListCollector;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import app.callbacks.CallbackDispatcher;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.MultiScreenClickListener;
import app.callbacks.MultiScreenLongClickListener;
import app.callbacks.MultiScreenPlayerListener;
import app.callbacks.StreamResultCallback;
import app.dialog.DialogHelper;
import app.stream.parser.StreamAdapter;
import data.ApiClient;
import display.ThemeApplier;
import model.LiveChannel;
import theme.ThemeUtils;

/**
 * Up to four live channels at once. Each slot gets its channel from the channel picker (FilterActivity, or
 * FilterPlaylistActivity for playlists) and plays it in its own player, with up to five tries per failure
 * (MultiScreenPlayerListener); a long press plays the slot again. The bar sets how many slots show (1 to 4) and how
 * they are arranged; on open the layout picker asks (is_screen) or the saved choice (screen_data) applies. Only the
 * first slot has sound.
 */
public class MultipleScreenActivity extends BaseActivity {

    /**
     * One cookie manager for the whole process, shared by every instance; the static block sets
     * its policy once, to accept cookies only from the server that sent them.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public ApiClient sharedPref;
    /**
     * Chooses the picker class, how the channels are read and how streamUrl turns a channel into a
     * URL.
     */
    public boolean isPlaylist;
    /** Every live channel of the account (or of the playlist), in which picked ids are looked up. */
    public final ArrayList channels = new ArrayList();
    /**
     * One factory serves all four players, so all slots use the same user agent and redirect rule.
     */
    public DefaultMediaSourceFactory mediaSourceFactory;

    public LiveChannel firstScreenStream, secondScreenStream, thirdScreenStream, fourthScreenStream;
    /**
     * A slot's playable URL, null until it gets a channel; startPlayer treats null as "pick a
     * channel" and replay as "do nothing".
     */
    public String streamOne, streamTwo, streamThree, streamFour;
    public String nameOne, nameTwo, nameThree, nameFour;
    /**
     * The picked channel's stream id, saved alongside its URL and name.
     */
    public String idOne, idTwo, idThree, idFour;
    /** The slot's position, 0 to 3. */
    public int indexOne = 0, indexTwo = 1, indexThree = 2, indexFour = 3;
    /**
     * A slot's player is null before its first play and after it is hidden or the screen is
     * destroyed.
     */
    public ExoPlayer playerOne, playerTwo, playerThree, playerFour;
    public ProgressBar progressOne, progressTwo, progressThree, progressFour;
    public View errorViewOne, errorViewTwo, errorViewThree, errorViewFour;
    public View readyViewOne, readyViewTwo, readyViewThree, readyViewFour;
    /**
     * Start at 1 and go back to 1 whenever a slot gets a new channel; replay keeps the current
     * count.
     */
    public int retryCountOne = 1, retryCountTwo = 1, retryCountThree = 1, retryCountFour = 1;
    /**
     * Set only when the first slot gets a channel; nothing in this class clears it.
     */
    public boolean firstPlayerLoading = false;
    /**
     * These two hold the last values passed to setScreenCount and setLayout.
     */
    public int screenCount = 4;
    public int layoutMode = 1;

    /**
     * Registered as field initializers so they exist before the activity starts, as the result API
     * needs; each passes its slot number 0 to 3 to its callback.
     */
    public final ActivityResultLauncher<Intent> launcherOne = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new StreamResultCallback(this, 0));
    public final ActivityResultLauncher<Intent> launcherTwo = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new StreamResultCallback(this, 1));
    public final ActivityResultLauncher<Intent> launcherThree = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new StreamResultCallback(this, 2));
    public final ActivityResultLauncher<Intent> launcherFour = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new StreamResultCallback(this, 3));

    @Override
    public final int F() {
        return R.layout.activity_multiple_screen;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(1));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        // Eight bar buttons, each handed its index 0 to 7.
        int[] buttons = {R.id.btn_screen_0, R.id.btn_screen_1, R.id.btn_screen_2, R.id.btn_screen_3,
                R.id.btn_screen_4, R.id.btn_screen_5, R.id.btn_screen_6, R.id.btn_screen_7};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new MultiScreenClickListener(this, i));
        }

        sharedPref = new ApiClient(this);
        isPlaylist = "playlist".equals(sharedPref.getLoginType());
        StreamAdapter source = new StreamAdapter(this, 6);
        // Playlists list their channels directly; accounts read theirs from the stored live
        // streams.
        if (isPlaylist) {
            channels.addAll(source.getAllChannels());
        } else {
            try {
                source.readLiveStreams(new ListCollector(6, channels));
            } catch (Exception e) {
                Log.e("MultipleScreenActivity", "Failed to read live channels", e);
                // A failed read empties the list, so no partial list stays; lookups then find
                // nothing and no slot starts from an id.
                channels.clear();
            }
        }
        // An empty saved user agent falls back to Util.getUserAgent; redirects between http and
        // https are followed.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(sharedPref.getUserAgent().isEmpty() ? Util.getUserAgent(this, "ExoPlayerDemo") : sharedPref.getUserAgent())
                .setAllowCrossProtocolRedirects(true);
        // DefaultDataSource wraps the HTTP factory so non-HTTP URIs can also be played.
        mediaSourceFactory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this, httpFactory));

        int[] slots = {R.id.fl_screen_one, R.id.fl_screen_two, R.id.fl_screen_three, R.id.fl_screen_four};
        for (int i = 0; i < slots.length; i++) {
            // The slot number is copied into a local so each lambda keeps its own value.
            int slot = i;
            findViewById(slots[i]).setOnClickListener(v -> pickChannel(slot));
            findViewById(slots[i]).setOnLongClickListener(new MultiScreenLongClickListener(this, i));
        }
        progressOne = findViewById(R.id.pb_screen_one);
        progressTwo = findViewById(R.id.pb_screen_two);
        progressThree = findViewById(R.id.pb_screen_three);
        progressFour = findViewById(R.id.pb_screen_four);
        errorViewOne = findViewById(R.id.tv_error_one);
        errorViewTwo = findViewById(R.id.tv_error_two);
        errorViewThree = findViewById(R.id.tv_error_three);
        errorViewFour = findViewById(R.id.tv_error_four);
        readyViewOne = findViewById(R.id.tv_name_one);
        readyViewTwo = findViewById(R.id.tv_name_two);
        readyViewThree = findViewById(R.id.tv_name_three);
        readyViewFour = findViewById(R.id.tv_name_four);

        SharedPreferences prefs = (SharedPreferences) sharedPref.sharedPreferences;
        // Without a saved choice, 5 applies: setLayout(3) and two slots one above the other. No
        // player exists yet, so hiding slots releases nothing and a newly shown slot's replay
        // finds no URL.
        showScreen(prefs.getInt("screen_data", 5));
        // The picker opens over the saved layout, which is already applied.
        if (prefs.getBoolean("is_screen", true)) {
            DialogHelper.showScreenDialog(this, new CallbackDispatcher(this, 0));
        }
        // Opened from the live player: its channel plays in the first slot.
        if (getIntent().getBooleanExtra("is_player", false)) {
            // An id not in the list gives null, and loadFirstScreen then does nothing.
            firstScreenStream = findStreamById(getIntent().getStringExtra("stream_id"));
            loadFirstScreen(firstScreenStream);
        }
    }

    /**
     * A choice of the layout picker (or the saved one): 1 one slot, 2 two side by side, 3 three, 4 four as a grid,
     * 5 two one above the other; any other value four as a grid.
     */
    public final void showScreen(int choice) {
        // For example, 3 gives setLayout(1) and three slots: two share the first row, and the
        // second row shows only the third slot, which fills it.
        switch (choice) {
            case 1 -> { setLayout(1); setScreenCount(1); }
            case 2 -> { setLayout(2); setScreenCount(2); }
            case 3 -> { setLayout(1); setScreenCount(3); }
            case 5 -> { setLayout(3); setScreenCount(2); }
            default -> { setLayout(1); setScreenCount(4); }
        }
    }

    /** 1 a grid (two rows of two), 2 all in a row, 3 all in a column, 4 two columns of two. */
    public final void setLayout(int mode) {
        layoutMode = mode;
        // Mode 1 puts the rows one above the other with slots side by side, a 2x2 grid; mode 2
        // lines everything up horizontally; mode 3 stacks everything; mode 4 puts the rows side by
        // side with their slots stacked.
        boolean rowsSideBySide = mode == 2 || mode == 4;
        boolean slotsSideBySide = mode == 1 || mode == 2;
        LinearLayout screens = findViewById(R.id.ll_screens);
        arrange(screens, rowsSideBySide);
        arrange(findViewById(R.id.ll_screen_row_one), slotsSideBySide);
        arrange(findViewById(R.id.ll_screen_row_two), slotsSideBySide);
    }

    public final void arrange(LinearLayout layout, boolean horizontal) {
        layout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Zero size along the layout's axis with weight 1 makes all children share that axis
            // equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    horizontal ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                    horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : 0, 1F);
            // The outer container gets no margin; the slots get 2 dp, e.g. 4 pixels at density
            // 2.0.
            int margin = layout == findViewById(R.id.ll_screens) ? 0 : Math.round(2 * getResources().getDisplayMetrics().density);
            params.setMargins(margin, margin, margin, margin);
            layout.getChildAt(i).setLayoutParams(params);
        }
    }

    /** Shows the first count slots; the players of the others stop, and start again when their slot shows. */
    public final void setScreenCount(int count) {
        screenCount = count;
        int[] slots = {R.id.fl_screen_one, R.id.fl_screen_two, R.id.fl_screen_three, R.id.fl_screen_four};
        for (int i = 0; i < slots.length; i++) {
            boolean shown = i < count;
            View slot = findViewById(slots[i]);
            boolean wasShown = slot.getVisibility() == View.VISIBLE;
            slot.setVisibility(shown ? View.VISIBLE : View.GONE);
            // A hidden slot's player is released and cleared, so onPause and onResume skip it.
            if (!shown) {
                releasePlayer(getPlayer(i));
                setPlayer(i, null);
            } else if (!wasShown && getPlayer(i) == null) {
                replay(i);
            }
        }
        // Counts 1 and 2 hide the second row, so the first row takes the whole screen.
        findViewById(R.id.ll_screen_row_two).setVisibility(count > 2 ? View.VISIBLE : View.GONE);
    }

    /** The channel with this stream id (for playlists its URL), or null. */
    public final LiveChannel findStreamById(String id) {
        // A linear scan that returns the first match; every element is cast to LiveChannel.
        for (Object channel : channels) {
            if (((LiveChannel) channel).streamId.equals(id)) {
                return (LiveChannel) channel;
            }
        }
        return null;
    }

    /** Opens the channel picker for a slot (0 to 3). */
    public final void pickChannel(int slot) {
        Intent intent = new Intent(this, isPlaylist ? FilterPlaylistActivity.class : FilterActivity.class);
        // Slot 3, and any other value, uses the fourth launcher.
        switch (slot) {
            case 0 -> launcherOne.launch(intent);
            case 1 -> launcherTwo.launch(intent);
            case 2 -> launcherThree.launch(intent);
            default -> launcherFour.launch(intent);
        }
    }

    public final String streamUrl(LiveChannel channel) {
        // For playlists the stream id already is the URL; for accounts getLiveUrl builds it from
        // the id.
        if (isPlaylist) {
            return channel.streamId;
        }
        return sharedPref.getLiveUrl(channel.streamId);
    }

    public final void loadFirstScreen(LiveChannel channel) {
        if (channel == null) {
            return;
        }
        streamOne = streamUrl(channel);
        nameOne = channel.name;
        idOne = channel.streamId;
        retryCountOne = 1;
        // Only the first slot sets this flag before it plays.
        firstPlayerLoading = true;
        playStreamOne(streamOne);
    }

    public final void loadSecondScreen(LiveChannel channel) {
        if (channel == null) {
            return;
        }
        streamTwo = streamUrl(channel);
        nameTwo = channel.name;
        idTwo = channel.streamId;
        retryCountTwo = 1;
        playStreamTwo(streamTwo);
    }

    public final void loadThirdScreen(LiveChannel channel) {
        if (channel == null) {
            return;
        }
        streamThree = streamUrl(channel);
        nameThree = channel.name;
        idThree = channel.streamId;
        retryCountThree = 1;
        playStreamThree(streamThree);
    }

    public final void loadFourthScreen(LiveChannel channel) {
        if (channel == null) {
            return;
        }
        streamFour = streamUrl(channel);
        nameFour = channel.name;
        idFour = channel.streamId;
        retryCountFour = 1;
        playStreamFour(streamFour);
    }

    public final void playStreamOne(String stream) {
        startPlayer(stream, nameOne, idOne, R.id.vw_player_one, R.id.player_one, indexOne);
    }

    public final void playStreamTwo(String stream) {
        startPlayer(stream, nameTwo, idTwo, R.id.vw_player_tow, R.id.player_tow, indexTwo);
    }

    public final void playStreamThree(String stream) {
        startPlayer(stream, nameThree, idThree, R.id.vw_player_three, R.id.player_three, indexThree);
    }

    public final void playStreamFour(String stream) {
        startPlayer(stream, nameFour, idFour, R.id.vw_player_four, R.id.player_four, indexFour);
    }

    public final void replay(int slot) {
        // Only a slot with a saved URL plays again; the retry count is left as it is.
        switch (slot) {
            case 0 -> { if (streamOne != null) playStreamOne(streamOne); }
            case 1 -> { if (streamTwo != null) playStreamTwo(streamTwo); }
            case 2 -> { if (streamThree != null) playStreamThree(streamThree); }
            default -> { if (streamFour != null) playStreamFour(streamFour); }
        }
    }

    /**
     * Plays stream in slot index (0 to 3) with a new player shown in playerId inside viewId; a slot without a
     * channel opens the picker instead.
     */
    public final void startPlayer(String stream, String name, String id, int viewId, int playerId, int index) {
        // A slot without a URL opens the picker instead of playing.
        if (stream == null) {
            pickChannel(index);
            return;
        }
        // The old player is released before the new one takes its place, so a slot never keeps
        // two.
        releasePlayer(getPlayer(index));
        ExoPlayer player = new ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build();
        player.addListener(new MultiScreenPlayerListener(this, index));
        // Only slot 0 has sound; the others play muted.
        player.setVolume(index == 0 ? 1F : 0F);
        // Stored before playback starts, so the lifecycle methods and setScreenCount see the new
        // player.
        setPlayer(index, player);
        PlayerView playerView = findViewById(playerId);
        playerView.setUseController(false);
        playerView.setPlayer(player);
        playerView.setVisibility(View.VISIBLE);
        findViewById(viewId).setVisibility(View.VISIBLE);
        // The pick prompt and any earlier error are hidden, the name is shown and the progress bar
        // stays up while loading.
        int[] picks = {R.id.tv_pick_one, R.id.tv_pick_two, R.id.tv_pick_three, R.id.tv_pick_four};
        findViewById(picks[index]).setVisibility(View.GONE);
        View[] errors = {errorViewOne, errorViewTwo, errorViewThree, errorViewFour};
        errors[index].setVisibility(View.GONE);
        View[] labels = {readyViewOne, readyViewTwo, readyViewThree, readyViewFour};
        ((TextView) labels[index]).setText(name);
        ProgressBar[] progress = {progressOne, progressTwo, progressThree, progressFour};
        progress[index].setVisibility(View.VISIBLE);
        player.setMediaItem(MediaItem.fromUri(stream));
        player.prepare();
        // Playback starts once the player is ready, not at this call.
        player.setPlayWhenReady(true);
    }

    public final ExoPlayer getPlayer(int slot) {
        // Slot 3 and any other value map to the fourth player.
        return switch (slot) {
            case 0 -> playerOne;
            case 1 -> playerTwo;
            case 2 -> playerThree;
            default -> playerFour;
        };
    }

    public final void setPlayer(int slot, ExoPlayer player) {
        switch (slot) {
            case 0 -> playerOne = player;
            case 1 -> playerTwo = player;
            case 2 -> playerThree = player;
            default -> playerFour = player;
        }
    }

    /** Releases a slot's player; one the error path has already released is left alone. */
    public static void releasePlayer(ExoPlayer player) {
        // The isReleased check keeps a second release away from a player that was already
        // released.
        if (player != null && !player.isReleased()) {
            player.release();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Players that are gone or released are skipped; the others hold their playback until
        // onResume.
        for (int i = 0; i < 4; i++) {
            if (getPlayer(i) != null && !getPlayer(i).isReleased()) {
                getPlayer(i).setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        for (int i = 0; i < 4; i++) {
            if (getPlayer(i) != null && !getPlayer(i).isReleased()) {
                getPlayer(i).setPlayWhenReady(true);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Each player is released and its field cleared before the activity goes.
        for (int i = 0; i < 4; i++) {
            releasePlayer(getPlayer(i));
            setPlayer(i, null);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events act and are consumed: Back closes the screen, Home goes to
        // ThemeUtils.goHome.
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
