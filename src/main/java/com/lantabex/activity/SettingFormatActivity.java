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
import app.callbacks.SettingFormatClickListener;

import data.ApiClient;

import display.ThemeApplier;

import ui.listeners.ActionClickListener;

import theme.ThemeUtils;

public class SettingFormatActivity extends BaseActivity {

    public static final int NONE = 0;

    public int format = NONE;

    @Override
    public final int F() {
        return R.layout.activity_setting_format;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(18));

        d_2.r(this);
        d_2.s(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingFormatClickListener(this, NONE));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        ApiClient prefs = new ApiClient(this);

        RadioGroup rogType = findViewById(R.id.rg);
        // Stored 1 checks rd_2 and 2 checks rd_3; 0 or any other value checks rd_1, so one button
        // is always checked.
        format = ((SharedPreferences) prefs.sharedPreferences).getInt("live_format", 0);
        if (format == 1) {
            rogType.check(R.id.rd_2);
        } else if (format == 2) {
            rogType.check(R.id.rd_3);
        } else {
            rogType.check(R.id.rd_1);
        }

        // Listener codes run 1 to 3 while stored values run 0 to 2. For example, rd_1 gets code 1
        // but matches stored value 0.
        findViewById(R.id.rd_1).setOnClickListener(new SettingFormatClickListener(this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new SettingFormatClickListener(this, 2));
        findViewById(R.id.rd_3).setOnClickListener(new SettingFormatClickListener(this, 3));

        findViewById(R.id.ll_btn_save).setOnClickListener(new ActionClickListener(2, this, prefs));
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
