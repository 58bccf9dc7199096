/*
 * Builds the landscape settings menu as a four-column grid of MenuItem2 entries. Which entries
 * appear depends on the stored login type, an is_oven preference check and whether the device is a
 * TV box; the order of the add calls is the order shown. The same list goes to both the click
 * handler and MenuAdapter. onResume consumes a one-time AppConfig.testMode flag by switching
 * personalized ads on and recreating the screen.
 */
package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.MenuAdapter;

import app.callbacks.CallbackAdapter;
import app.callbacks.InsetsPaddingListener;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import app.config.AppConfig;

import display.ThemeApplier;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import model.MenuItem2;

import prefs.PrefsHelper;

import data.ApiClient;

import theme.ThemeUtils;

public class SettingActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ApiClient prefs;
    public RecyclerView recyclerView;
    /**
     * Boxed, and read with Boolean.TRUE.equals, so only a true value hides the back arrow and
     * moves focus to the menu.
     */
    public Boolean isTvBox;

    @Override
    public final int F() {
        return R.layout.activity_setting;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(14));
        
        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        isTvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 21));
        // On a TV box the back arrow is hidden; the back key still finishes the screen through
        // onKeyDown.
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new ApiClient(this);

        recyclerView =  findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // A span count of 4 replaces the 1 given to the constructor.
        gridLayoutManager.setSpanCount(4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        ArrayList<MenuItem2> arrayList = new ArrayList<>();

        arrayList.add(new MenuItem2(getResources().getString(R.string.general_setting), R.drawable.ic_player_setting));
        arrayList.add(new MenuItem2(getResources().getString(R.string.ui), R.drawable.ic_pencil_ruler));
        // VPN is listed only when PrefsHelper.isBooleanEqual returns true for the is_oven key. The
        // stored preferences object is cast to SharedPreferences for this call.
        if (PrefsHelper.isBooleanEqual((SharedPreferences) prefs.sharedPreferences, "is_oven", true, Boolean.TRUE)) {
            arrayList.add(new MenuItem2(getResources().getString(R.string.vpn), R.drawable.ic_vpn));
        }
        // Entries tied to login type: stream and one_ui get stream format, multiple screen,
        // automation and profile, playlist gets only multiple screen, and other types get none of
        // these. For example, a playlist login shows multiple screen just before clear data.
        if (prefs.getLoginType().equals("stream") || prefs.getLoginType().equals("one_ui")) {
            arrayList.add(new MenuItem2(getResources().getString(R.string.stream_format), R.drawable.ic_file_settings));
        }
        if (prefs.getLoginType().equals("stream") || prefs.getLoginType().equals("one_ui") || prefs.getLoginType().equals("playlist")) {
            arrayList.add(new MenuItem2(getResources().getString(R.string.multiple_screen), R.drawable.ic_grid_view));
        }
        arrayList.add(new MenuItem2(getResources().getString(R.string.clear_data), R.drawable.ic_clean_code));
        if (prefs.getLoginType().equals("stream") || prefs.getLoginType().equals("one_ui")) {
            arrayList.add(new MenuItem2(getResources().getString(R.string.automation), R.drawable.ic_engineering));
        }
        arrayList.add(new MenuItem2(getResources().getString(R.string.player_setting), R.drawable.ic_video_settings));
        arrayList.add(new MenuItem2(getResources().getString(R.string.time_format), R.drawable.ic_time));
        arrayList.add(new MenuItem2(getResources().getString(R.string.wifi_setting), R.drawable.ic_wifi));
        arrayList.add(new MenuItem2(getResources().getString(R.string.download_setting), R.drawable.ic_file_download_not));
        // Post notification is left out on TV boxes; this check calls DeviceUtils directly.
        if (!DeviceUtils.isTvBox(this)) {
            arrayList.add(new MenuItem2(getResources().getString(R.string.post_notification), R.drawable.ic_round_notification));
        }
        arrayList.add(new MenuItem2(getResources().getString(R.string.notifications), R.drawable.ic_round_notifications));
        arrayList.add(new MenuItem2(getResources().getString(R.string.parental_control), R.drawable.ic_player_lock));
        if (prefs.getLoginType().equals("stream") || prefs.getLoginType().equals("one_ui")) {
            arrayList.add(new MenuItem2(getResources().getString(R.string.profile), R.drawable.ic_profile));
        }
        arrayList.add(new MenuItem2(getResources().getString(R.string.speed_test), R.drawable.ic_speed));
        // Every login type except single_stream gets the feedback entry.
        if (!prefs.getLoginType().equals("single_stream")) {
            arrayList.add(new MenuItem2(getResources().getString(R.string.feedback), R.drawable.ic_feedback));
        }
        arrayList.add(new MenuItem2(getResources().getString(R.string.privacy_policy), R.drawable.ic_shield_keyhole));
        arrayList.add(new MenuItem2(getResources().getString(R.string.terms_and_conditions), R.drawable.ic_todo));
        arrayList.add(new MenuItem2(getResources().getString(R.string.about), R.drawable.ic_information));

        // Both receive the same list, so a clicked position refers to the entry shown there.
        CallbackAdapter clickListener = new CallbackAdapter(4, this, arrayList);
        MenuAdapter adapter = new MenuAdapter(this, arrayList, clickListener);
        recyclerView.setAdapter(adapter);

        if (Boolean.TRUE.equals(isTvBox)) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate, so the recreated activity's onResume sees false and
        // does not recreate again.
        if (Boolean.TRUE.equals(AppConfig.testMode)) {
            AppConfig.testMode = false;
            AppConfig.personalizedAds = true;
            // recreate runs onCreate again, which rebuilds the whole menu list.
            recreate();
        }
        super.onResume();
    }
}
