package com.lantabex.activity;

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
import callbacks.SettingTimeFormatClickListener;

import data.ApiClient;

import display.ThemeApplier;

import ui.listeners.ActionClickListener;

import theme.ThemeUtils;

public class SettingTimeFormatActivity extends BaseActivity {

    public boolean is24HFormat = true;

    public static final int NONE = 0;

    @Override
    public final int F() {
        return R.layout.activity_setting_time_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(22));

        d_2.r(this);
        d_2.s(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingTimeFormatClickListener(this, NONE));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        ApiClient prefs = new ApiClient(this);

        RadioGroup rogType = findViewById(R.id.rg);
        // The answer comes from ApiClient, not from a preference key read here.
        is24HFormat = prefs.is24HourFormat();
        if (is24HFormat) {
            rogType.check(R.id.rd_2);
        } else {
            rogType.check(R.id.rd_1);
        }

        // Code 1 belongs to rd_1 (the false case) and code 2 to rd_2 (the 24-hour case).
        findViewById(R.id.rd_1).setOnClickListener(new SettingTimeFormatClickListener(this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new SettingTimeFormatClickListener(this, 2));

        // The save listener receives the ApiClient that supplied the initial answer.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ActionClickListener(5, this, prefs));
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
