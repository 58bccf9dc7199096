package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.SaveSettingsClickListener;
import callbacks.SettingGeneralClickListener;

import data.ApiClient;

import display.ThemeApplier;

import app.stream.parser.StreamAdapter;

import theme.ThemeUtils;

public class SettingGeneralActivity extends BaseActivity {

    /**
     * Used here only to read whether a category order is saved, which sets the reorder checkbox.
     */
    public StreamAdapter categoryHelper;
    public ApiClient prefs;
    public TextView movieLimitView;
    public TextView liveLimitView;

    /**
     * Both start at 0 but onCreate replaces them with stored values, which default to 20.
     */
    public int movieLimit = 0;
    public int liveLimit = 0;

    public static final int NONE = 0;

    @Override
    public final int F() {
        return R.layout.activity_setting_general;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(19));

        d_2.r(this);
        d_2.s(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingGeneralClickListener(this, 0));
        // Kept as a local because the focus choice at the end of onCreate needs it again.
        boolean isTvBox = DeviceUtils.isTvBox(this);
        if (isTvBox) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new ApiClient(this);
        categoryHelper = new StreamAdapter(this, 6);

        movieLimitView = findViewById(R.id.tv_add_recently_movie);
        liveLimitView = findViewById(R.id.tv_add_recently_live);

        CheckBox cboxAutoEpisode = findViewById(R.id.cbox_autoplay_episode);
        // Autoplay defaults off; splash audio and auto start default on when the keys are missing.
        cboxAutoEpisode.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_autoplay_epg", false));

        CheckBox cboxCatReorder = findViewById(R.id.cbox_cat_reverse);
        cboxCatReorder.setChecked(categoryHelper.isCategoriesOrderSaved());

        CheckBox cboxSplashAudio = findViewById(R.id.cbox_splash_audio);
        cboxSplashAudio.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("splash_audio", true));

        CheckBox cboxAutoStart = findViewById(R.id.cbox_auto_start);
        cboxAutoStart.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_start", true));

        EditText editAgent = findViewById(R.id.et_agent);
        editAgent.setText(prefs.getUserAgent());

        // Read after both text views are found, because updateLimits writes into them.
        movieLimit = ((SharedPreferences) prefs.sharedPreferences).getInt("movie_limit", 20);
        liveLimit = ((SharedPreferences) prefs.sharedPreferences).getInt("live_limit", 20);
        updateLimits();

        // Playlist logins hide both limit rows and the autoplay box. Single-stream logins hide the
        // reorder box as well. Any other type shows every control.
        if (prefs.getLoginType().equals("playlist")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            cboxAutoEpisode.setVisibility(View.GONE);

        } else if (prefs.getLoginType().equals("single_stream")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            cboxAutoEpisode.setVisibility(View.GONE);
            cboxCatReorder.setVisibility(View.GONE);
        }

        findViewById(R.id.ll_recently_movie).setOnClickListener(new SettingGeneralClickListener(this, 1));
        findViewById(R.id.ll_recently_live).setOnClickListener(new SettingGeneralClickListener(this, 2));
        // The listener gets the views, not their values, so it sees their state at the moment of
        // the click.
        findViewById(R.id.ll_btn_save).setOnClickListener(new SaveSettingsClickListener(this,
                editAgent,
                cboxAutoEpisode,
                cboxCatReorder,
                cboxSplashAudio,
                cboxAutoStart));

        // Focus goes to the first visible box in this order. Example: for "playlist" autoplay is
        // hidden, so reorder gets focus; for "single_stream" both are hidden, so splash audio
        // does.
        if (isTvBox) {
            if (cboxAutoEpisode.getVisibility() == View.VISIBLE) {
                cboxAutoEpisode.requestFocus();
            } else if (cboxCatReorder.getVisibility() == View.VISIBLE) {
                cboxCatReorder.requestFocus();
            } else {
                cboxSplashAudio.requestFocus();
            }
        }
    }

    /**
     * Renders the current field values. Callers must change movieLimit or liveLimit before calling
     * it.
     */
    public final void updateLimits() {
        movieLimitView.setText(String.valueOf(movieLimit));
        liveLimitView.setText(String.valueOf(liveLimit));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
