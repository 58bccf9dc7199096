package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.SettingPlayerClickListener;

import data.ApiClient;

import display.ThemeApplier;

import ui.listeners.ActionClickListener;

import theme.ThemeUtils;

public class SettingPlayerActivity extends BaseActivity {

    public boolean isHWType = true;

    public static final int NONE = 0;

    @Override
    public final int F() {
        return R.layout.activity_setting_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(21));

        d_2.r(this);
        d_2.s(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingPlayerClickListener(this, NONE));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        ApiClient prefs = new ApiClient(this);

        RadioGroup rogType = findViewById(R.id.rg);
        // A missing key counts as true, so rd_1 is checked on first use.
        isHWType = ((SharedPreferences) prefs.sharedPreferences).getBoolean("hardware_decoding", true);
        if (isHWType) {
            rogType.check(R.id.rd_1);
        } else {
            rogType.check(R.id.rd_2);
        }

        // Codes 1 and 2 follow button order: rd_1 is the true case and rd_2 the false case.
        findViewById(R.id.rd_1).setOnClickListener(new SettingPlayerClickListener(this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new SettingPlayerClickListener(this, 2));

        // The same ApiClient used for reading is the one given to the save listener.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ActionClickListener(4, this, prefs));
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
