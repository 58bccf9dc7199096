/*
 * A landscape settings screen that copies interface toggles from shared preferences into
 * checkboxes, hides the ones that do not apply to the stored login type or theme, and passes every
 * checkbox to a save listener attached to the save button. The theme row shows four buttons and
 * highlights the one matching the saved theme page. Clicks on the back, blur-radius and theme
 * buttons go to SettingClickListener, told apart by a numeric code. applyTheme stores a new theme
 * mode and page and then recreates the activity, so onCreate runs again and rebuilds the highlight
 * from the stored page.
 */
package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.InsetsPaddingListener;
import callbacks.SaveSettingsListener;
import callbacks.SettingClickListener;
import app.config.AppConfig;

import com.lantabex.R;

import display.ThemeApplier;

import data.ApiClient;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

public class SettingUIActivity extends BaseActivity {

    public ThemeEngine themeEngine;
    public ApiClient prefs;
    /**
     * Theme choice buttons. Their click codes and highlight order follow the theme page values,
     * not the order declared here.
     */
    public TextView tvClassic, tvDarkGrey, tvDark, tvDarkBlue;
    public TextView tvBlurRadius;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the DEFAULT_VALUE of 0 only until onCreate replaces it with the stored blur radius,
     * which is also shown in tvBlurRadius.
     */
    public int blurRadius = DEFAULT_VALUE;

    @Override
    public final int F() {
        return R.layout.activity_setting_ui;
    }

    /**
     * Writes the mode before the page, sets the global AppConfig.testMode to TRUE whatever
     * testMode is, and only then recreates, so the rebuilt activity reads the new values.
     */
    public final void applyTheme(Boolean testMode, int pageIndex) {
        themeEngine.setThemeMode(testMode);
        themeEngine.setThemePage(pageIndex);
        AppConfig.testMode = Boolean.TRUE;
        // restart activity
        recreate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(23));
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        themeEngine = new ThemeEngine(this);

        // Code 0 goes to the back arrow. On TV boxes the arrow is hidden, so its listener never
        // fires there.
        findViewById(R.id.iv_back_page).setOnClickListener(new SettingClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        prefs = new ApiClient(this);
        CheckBox cbox_shimmering_home = findViewById(R.id.cbox_shimmering_home);
        CheckBox cbox_shimmering_details = findViewById(R.id.cbox_shimmering_details);
        // Missing keys read as true for the direct getBoolean reads below, so on a fresh install
        // every checkbox starts ticked.
        cbox_shimmering_home.setChecked(prefs.isShimmeringHome());
        cbox_shimmering_details.setChecked(prefs.isShimmeringDetails());
        CheckBox cbox_card_title = findViewById(R.id.cbox_card_title);
        cbox_card_title.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("ui_card_title", true));

        CheckBox cbox_cast = findViewById(R.id.cbox_cast);
        cbox_cast.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("ui_cast", true));
        CheckBox cbox_download = findViewById(R.id.cbox_download);
        cbox_download.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("ui_download", true));

        // The download checkbox can also be hidden by the login-type check further down, so either
        // condition alone hides it.
        if (!prefs.isDownloadEnabled()){
            cbox_download.setVisibility(View.GONE);
        }

        // A missing theme key reads as 0, which hides both the snow-fall checkbox and the theme
        // row.
        int is_theme = ((SharedPreferences) prefs.sharedPreferences).getInt("is_theme", 0);

        CheckBox cbox_snow_fall = findViewById(R.id.cbox_snow_fall);
        cbox_snow_fall.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("switch_snow_fall", true));

        // Snow fall applies only to theme 6. For any other value the checkbox is hidden, though it
        // keeps its stored state and is still passed to the save listener.
        if (is_theme == 6) {
            cbox_snow_fall.setVisibility(View.VISIBLE);
        } else {
            cbox_snow_fall.setVisibility(View.GONE);
        }

        CheckBox cbox_subtitle = findViewById(R.id.cbox_subtitle);
        CheckBox cbox_vr = findViewById(R.id.cbox_vr);
        cbox_subtitle.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("ui_player_subtitle", true));
        cbox_vr.setChecked(((SharedPreferences) prefs.sharedPreferences).getBoolean("ui_player_vr", true));

        tvBlurRadius = findViewById(R.id.tv_blur_radius);
        // Read once here. A new value must be written back to tvBlurRadius, because nothing else
        // refreshes the label.
        blurRadius = prefs.getBlurRadius();
        tvBlurRadius.setText(String.valueOf(blurRadius));

        findViewById(R.id.ll_blur_radius).setOnClickListener(new SettingClickListener(this, 1));

        // All eight checkboxes are passed in, including any that the checks above or below hide.
        findViewById(R.id.ll_btn_save).setOnClickListener(new SaveSettingsListener(this,
                cbox_card_title, cbox_download, cbox_cast,
                cbox_shimmering_home, cbox_shimmering_details,
                cbox_subtitle, cbox_vr,
                cbox_snow_fall));

        // "single_stream" hides the same controls as "playlist" plus the card-title checkbox. Any
        // other login type leaves them visible.
        if (prefs.getLoginType().equals("playlist")) {
            cbox_shimmering_details.setVisibility(View.GONE);
            cbox_cast.setVisibility(View.GONE);
            cbox_download.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        } else if (prefs.getLoginType().equals("single_stream")) {
            cbox_shimmering_details.setVisibility(View.GONE);
            cbox_cast.setVisibility(View.GONE);
            cbox_download.setVisibility(View.GONE);
            cbox_card_title.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        }

        // The theme row is shown only for themes 1 and 4 through 10. For example, theme 2 hides
        // it, and focus goes to the card-title checkbox so a D-pad user starts at a visible
        // control.
        if (is_theme == 1 || is_theme == 4 ||
                is_theme == 5 || is_theme == 6 ||
                is_theme == 7 || is_theme == 8 ||
                is_theme == 9 || is_theme == 10
        ) {
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        } else {
            findViewById(R.id.ll_theme).setVisibility(View.GONE);
            findViewById(R.id.cbox_card_title).requestFocus();
        }

        // Set up theme options
        tvClassic = findViewById(R.id.tv_classic);
        tvDarkGrey = findViewById(R.id.tv_dark_grey);
        tvDark = findViewById(R.id.tv_dark);
        tvDarkBlue = findViewById(R.id.tv_dark_blue);

        // Codes are 2 for classic, 3 for dark grey, 4 for dark blue and 5 for dark, which differs
        // from the order of the fields.
        tvClassic.setOnClickListener(new SettingClickListener(this, 2));
        tvDarkGrey.setOnClickListener(new SettingClickListener(this, 3));
        tvDarkBlue.setOnClickListener(new SettingClickListener(this, 4));
        tvDark.setOnClickListener(new SettingClickListener(this, 5));

        // Highlight the saved theme page
        int savedTheme = themeEngine.getThemePage();
        // Page 0 maps to classic, 1 to dark, 2 to dark grey and 3 to dark blue. The chosen button
        // gets the accent background and white text, and the others get the plain background and
        // title color. Any other page value leaves every button as the layout defines it.
        if (savedTheme == 0) {
            tvClassic.setBackgroundResource(R.drawable.focused_btn_accent);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
            tvDark.setBackgroundResource(R.drawable.focused_save_btn);
            tvClassic.setTextColor(ColorUtils.colorWhite(this));
            tvDarkGrey.setTextColor(ColorUtils.colorTitle(this));
            tvDarkBlue.setTextColor(ColorUtils.colorTitle(this));
            tvDark.setTextColor(ColorUtils.colorTitle(this));
        } else if (savedTheme == 1) {
            tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
            tvDark.setBackgroundResource(R.drawable.focused_btn_accent);
            tvClassic.setTextColor(ColorUtils.colorTitle(this));
            tvDarkGrey.setTextColor(ColorUtils.colorTitle(this));
            tvDarkBlue.setTextColor(ColorUtils.colorTitle(this));
            tvDark.setTextColor(ColorUtils.colorWhite(this));
        } else if (savedTheme == 2) {
            tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_btn_accent);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
            tvDark.setBackgroundResource(R.drawable.focused_save_btn);
            tvClassic.setTextColor(ColorUtils.colorTitle(this));
            tvDarkGrey.setTextColor(ColorUtils.colorWhite(this));
            tvDarkBlue.setTextColor(ColorUtils.colorTitle(this));
            tvDark.setTextColor(ColorUtils.colorTitle(this));
        } else if (savedTheme == 3) {
            tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_btn_accent);
            tvDark.setBackgroundResource(R.drawable.focused_save_btn);
            tvClassic.setTextColor(ColorUtils.colorTitle(this));
            tvDarkGrey.setTextColor(ColorUtils.colorTitle(this));
            tvDarkBlue.setTextColor(ColorUtils.colorWhite(this));
            tvDark.setTextColor(ColorUtils.colorTitle(this));
        }

    }

}
