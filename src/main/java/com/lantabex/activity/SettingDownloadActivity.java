package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.SettingDownloadClickListener;

import data.ApiClient;

import display.ThemeApplier;

import theme.ThemeUtils;

public class SettingDownloadActivity extends BaseActivity {

    public static final int NONE = 0;

    public CheckBox wifiCheck;
    public CheckBox mobileCheck;
    public TextView summaryText;
    public ApiClient prefs;

    @Override
    public final int F() {
        return R.layout.activity_setting_download;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(17));

        d_2.r(this);
        d_2.s(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        ImageView ivBack = findViewById(R.id.iv_back_page);
        ivBack.setOnClickListener(new SettingDownloadClickListener(this, NONE));
        // On a TV box the back icon is hidden; the remote's back key still closes the screen
        // through onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            ivBack.setVisibility(View.GONE);
        }

        prefs = new ApiClient(this);

        summaryText = findViewById(R.id.tv_download_network_summary);
        wifiCheck = findViewById(R.id.switch_wifi);
        // Both defaults apply only when the keys were never stored.
        wifiCheck.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("download_wifi_allowed", true));

        mobileCheck = findViewById(R.id.switch_mobile);
        mobileCheck.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("download_mobile_allowed", false));

        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingDownloadClickListener(this, 1));

        updateSummary();
    }

    /**
     * Reads the checkboxes rather than the stored preferences, so the text follows unsaved
     * changes. Both fields must already be assigned. Example: the defaults (Wi-Fi on, mobile off)
     * select the Wi-Fi-only text, and both off selects the blocked text.
     */
    public final void updateSummary() {
        boolean wifi   = wifiCheck.isChecked();
        boolean mobile = mobileCheck.isChecked();

        int resId;
        if      (wifi && mobile) resId = R.string.download_network_summary_any;
        else if (wifi)           resId = R.string.download_network_summary_wifi_only;
        else if (mobile)         resId = R.string.download_network_summary_mobile_only;
        else                     resId = R.string.download_network_summary_blocked;

        summaryText.setText(resId);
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
