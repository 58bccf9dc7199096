package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.SettingMultiClickListener;

import data.ApiClient;

import display.ThemeApplier;

import ui.listeners.ActionClickListener;

import theme.ThemeUtils;

public class SettingMultiScreenActivity extends BaseActivity {

    public static final int NONE = 0;
    public static final int screenMode = 0;

    public ApiClient prefs;
    public ImageView screenImage;

    @Override
    public final int F() {
        return R.layout.activity_setting_multi_screen;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(20));

        d_2.r(this);
        d_2.s(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingMultiClickListener(this, 0));
        boolean isTvBox = DeviceUtils.isTvBox(this);
        if (isTvBox){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new ApiClient(this);

        screenImage = findViewById(R.id.iv_screen);
        CheckBox checkBox = findViewById(R.id.cbox_screen);
        // Defaults to checked when the key was never stored.
        checkBox.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_screen", true));

        findViewById(R.id.btn_select).setOnClickListener(new SettingMultiClickListener(this, 1));
        // The listener holds the checkbox, so it saves the checked state at click time.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ActionClickListener(3, this, checkBox));

        // Must run after screenImage is assigned, since it draws into that view.
        updateScreenImage();

        // With the back icon hidden on a TV box, the checkbox takes initial focus.
        if (isTvBox){
            checkBox.requestFocus();
        }
    }

    /**
     * Maps stored values 1 to 5 to the five preview drawables; a missing key gives 5. Any other
     * value, such as 0 or 6, leaves the image as it was.
     */
    public final void updateScreenImage() {
        int screenType = ((SharedPreferences) prefs.sharedPreferences).getInt("screen_data", 5);
        if (screenType == 1){
            screenImage.setImageResource(R.drawable.screen_one);

        } else if (screenType == 2){
            screenImage.setImageResource(R.drawable.screen_two);

        } else if (screenType == 3){
            screenImage.setImageResource(R.drawable.screen_three);

        } else if (screenType == 4){
            screenImage.setImageResource(R.drawable.screen_four);

        } else if (screenType == 5){
            screenImage.setImageResource(R.drawable.screen_five);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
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
