/*
 * Shows a fixed help layout in landscape with the current theme's background and does nothing but
 * close itself. The back icon and the back key both finish it, and on a TV box the icon is hidden,
 * so the remote's back key is the only way out.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;

import app.callbacks.InsetsPaddingListener;
import display.ThemeApplier;
import theme.ThemeUtils;

/**
 * How to add a VPN profile: where the .ovpn file comes from and which credentials it needs.
 */
public class OpenVPNHelpActivity extends BaseActivity {

    @Override
    public final int F() {
        return R.layout.activity_open_vpn_help;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // The views are looked up right after super.onCreate with no setContentView here, so they
        // rely on the base class having already inflated the layout that F() returns.
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(6));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is taken here; every other key and action goes to the
        // base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
