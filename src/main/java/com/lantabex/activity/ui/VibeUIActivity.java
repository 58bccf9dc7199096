/*
 * Builds a landscape home screen with three menu buttons above a ViewPager of tab pages, keeping
 * at most one button highlighted. onCreate sets up the pager with TabPagerAdapter and a page
 * change listener, then highlights defaultTab. Each button, plus the profile and notification
 * icons, gets a VibeTabClickListener with its own index. highlightTab uses the same 0, 1, 2
 * indices as the buttons: movies, live, series.
 */
package com.lantabex.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.IconView;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.MultiRegistryHandler;
import app.config.AppConfig;
import app.notification.EmptyContinuation;
import app.notification.ServiceLocator;
import theme.ThemeUtils;
import app.ui.callbacks.BackPressHandler;
import app.ui.callbacks.TabPagerAdapter;
import app.ui.callbacks.VibePageChangeListener;
import app.ui.callbacks.VibeTabClickListener;
import app.util.AppUtils;

import com.lantabex.R;

public class VibeUIActivity extends BaseActivity {

    public IconView btnMovies, btnLive, btnSeries;
    public ViewPager viewPager;
    public static final int defaultTab = 0;

    @Override
    public int F() {
        // Returns the layout resource used for this screen.
        return R.layout.activity_themes_vibe_ui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new MultiRegistryHandler(11));
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        AppUtils.setWifiIcon(findViewById(R.id.iv_wifi), this);

        btnMovies = findViewById(R.id.btn_menu_movies);
        btnLive = findViewById(R.id.btn_menu_live);
        btnSeries = findViewById(R.id.btn_menu_series);
        viewPager = findViewById(R.id.container);

        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new VibePageChangeListener(this));

        highlightTab(defaultTab);

        // Indices 0 to 2 match highlightTab's cases.
        btnMovies.setOnClickListener(new VibeTabClickListener(this,0));
        btnLive.setOnClickListener(new VibeTabClickListener(this,1));
        btnSeries.setOnClickListener(new VibeTabClickListener(this,2));

        // Indices 3 and 4 fall outside the three tab indices used above.
        findViewById(R.id.iv_profile).setOnClickListener(new VibeTabClickListener(this,3));
        findViewById(R.id.iv_notifications).setOnClickListener(new VibeTabClickListener(this,4));

        ServiceLocator.getNotifications().requestPermission(false, new EmptyContinuation());

        // Mode 1 here, while the other home screen registers mode 0.
        BackPressHandler callback = new BackPressHandler(this, 1);
        getOnBackPressedDispatcher().addCallback(this, callback);

        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.btn_menu_movies).requestFocus();
        }
    }

    /**
     * All three buttons are reset to the plain background before one is set active. For example,
     * highlightTab(1) leaves only the live button active; an index outside 0 to 2 leaves none
     * active.
     */
    public void highlightTab(int index) {
        btnMovies.setBackgroundResource(R.drawable.focused_menu);
        btnLive.setBackgroundResource(R.drawable.focused_menu);
        btnSeries.setBackgroundResource(R.drawable.focused_menu);
        switch (index) {
            case 0 -> btnMovies.setBackgroundResource(R.drawable.focused_menu_active);
            case 1 -> btnLive.setBackgroundResource(R.drawable.focused_menu_active);
            case 2 -> btnSeries.setBackgroundResource(R.drawable.focused_menu_active);
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before recreate() so the new instance does not recreate again on
        // resume.
        if (Boolean.TRUE.equals(AppConfig.personalizedAds)){
            AppConfig.personalizedAds = false;
            recreate();
        }
        super.onResume();
    }
}
