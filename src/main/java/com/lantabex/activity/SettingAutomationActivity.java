/*
 * Lets the user choose which content kinds update automatically and how often. onCreate loads
 * three checkbox states and an hour interval from preferences, shows the interval in intervalText
 * and attaches listeners. The interval row gets an AutomationClickListener, and the save button
 * gets a PasswordUnlockListener that holds the three checkboxes.
 */
package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.AutomationClickListener;
import app.callbacks.InsetsPaddingListener;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import display.ThemeApplier;

import format.PercentFormatter;

import androidx.core.view.ViewCompat;

import listener.PasswordUnlockListener;

import data.ApiClient;

import theme.ThemeUtils;

public class SettingAutomationActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ApiClient prefs;
    public TextView intervalText;
    /**
     * Interval in hours, loaded from the add_data preference with 5 as the default.
     */
    public int intervalHours = 0;

    @Override
    public final int F() {
        return R.layout.activity_setting_automation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(15));

        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new AutomationClickListener(this, 0));
        boolean tvBox = DeviceUtils.isTvBox(this);
        // On a TV box the back arrow is hidden; the back key still finishes the screen through
        // onKeyDown.
        if (tvBox) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new ApiClient(this);

        intervalText = findViewById(R.id.tv_auto_update);
        CheckBox checkBoxLive = findViewById(R.id.cbox_auto_update_live);
        // Each toggle shows as checked when its key has never been saved.
        checkBoxLive.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_update_live", true));

        CheckBox checkBoxMovies = findViewById(R.id.cbox_auto_update_movies);
        checkBoxMovies.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_update_movies", true));

        CheckBox checkBoxSeries = findViewById(R.id.cbox_auto_update_series);
        checkBoxSeries.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("auto_update_series", true));

        intervalHours = ((SharedPreferences) prefs.sharedPreferences).getInt("add_data", 5);

        findViewById(R.id.ll_auto_update).setOnClickListener(new AutomationClickListener(this, 1));
        // The save listener is given the checkbox views themselves, not the values loaded here, so
        // it can see whatever states they hold when it runs.
        findViewById(R.id.ll_btn_save).setOnClickListener(new PasswordUnlockListener(this, checkBoxLive, checkBoxMovies, checkBoxSeries, 1));

        intervalText.setText(PercentFormatter.format(intervalHours, " Hours", new StringBuilder()));
        // On a TV box focus starts on the live checkbox so the remote begins at the first option.
        if (tvBox) {
            findViewById(R.id.cbox_auto_update_live).requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back only finishes the screen; this method writes none of the checkbox changes.
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
