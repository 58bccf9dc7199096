/*
 * Plays a YouTube video in landscape, taking the video id from the "stream_id" intent extra. It
 * uses a custom player UI and hides the IFrame's own controls. The YouTubePlayerView is added as a
 * lifecycle observer and initialized by hand with built options, and YouTubeReadyListener receives
 * the custom UI view and the id. Back finishes the activity and HOME calls ThemeUtils.goHome.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;

import com.bumptech.glide.d_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.lantabex.R;

import display.ThemeApplier;

import app.wrapper.MultiTypeWrapper;

import org.json.JSONObject;

import app.stream.parser.StreamAdapter;

import theme.ThemeUtils;

import app.callbacks.YouTubeReadyListener;

import logging.LogUtils;

public class YouTubePlayerActivity extends BaseActivity {

    public YouTubePlayerView playerView;

    @Override
    public final int F() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //noinspection SourceLockedOrientationActivity
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        d_2.r(this);
        d_2.s(this);
        d_2.n(this);

        String youtubeKey = getIntent().getStringExtra("stream_id");

        playerView = findViewById(R.id.youtube_player_view);
        // Manual initialize is only allowed when automatic initialization is off, which is why the
        // check below normally takes the initialize path.
        playerView.setEnableAutomaticInitialization(false);
        // As a lifecycle observer the player view follows this activity's lifecycle instead of
        // needing manual pause and release calls.
        getLifecycle().addObserver(playerView);

        // The custom UI must be inflated before initialize, so the listener can be given its root
        // view.
        View youTubePlayerView = playerView.inflateCustomPlayerUi(R.layout.custom_player_ui);

        YouTubeReadyListener listener = new YouTubeReadyListener(this, youTubePlayerView, youtubeKey);
        IFramePlayerOptions.Builder optionsBuilder = new IFramePlayerOptions.Builder().origin("https://" + getPackageName());
        // A value of 0 hides the IFrame player's built-in controls, leaving only the custom UI.
        optionsBuilder.controls(0);
        IFramePlayerOptions iFramePlayerOptions = optionsBuilder.build();

        // Manual initialization is only allowed when automatic initialization is off
        if (!playerView.getEnableAutomaticInitialization()) {
            playerView.initialize(listener, true, iFramePlayerOptions, null);
            // The back-press callback is registered only on this successful initialization path.
            getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 20));
            return;
        }
        // Reached only if automatic initialization is still on; then no player is initialized and
        // no back callback is added.
        LogUtils.error("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys are handled only on key down; other keys and actions go to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeUtils.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
