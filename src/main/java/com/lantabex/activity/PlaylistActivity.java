/*
 * Landscape home screen for a playlist profile: onCreate builds the header (network icon, current
 * date, user name), wires the header icons and content tiles to MenuClickListener with distinct
 * action codes, shows or hides two shimmer placeholders from a flag on the ApiClient session, and
 * on non-TV devices runs AppInitializer and may preload rewarded and interstitial ads. The session
 * field is created in onCreate and read by updateShimmerVisibility, so that method must not run
 * before it. onResume consumes two static AppConfig flags to refresh the shimmer state or rebuild
 * the activity, and the back key opens an exit dialog instead of closing.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lantabex.R;

import app.util.AppUtils;

import androidx.activity.EdgeToEdge;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.WeakHashMap;

import data.ApiClient;

import startup.AppInitializer;

import app.tasks.TaskRunnable;

import prefs.PrefsHelper;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.MenuClickListener;

import app.config.AppConfig;

import app.dialog.DialogHelper;

public class PlaylistActivity extends BaseActivity {

    /**
     * Assigned in onCreate before updateShimmerVisibility is first called, since that method
     * dereferences it.
     */
    public ApiClient session;
    public ShimmerEffects shimmerLive, shimmerMovie;

    @Override
    public final int F() {
        return R.layout.activity_themes_one_ui_playlist;
    }

    /**
     * Hides both placeholders only when the session reports exactly FALSE; TRUE or null leaves
     * them visible, because Boolean.FALSE.equals(null) is false.
     */
    public final void updateShimmerVisibility() {
        if (Boolean.FALSE.equals(session.isShimmeringHome())) {
            shimmerLive.setVisibility(View.GONE);
            shimmerMovie.setVisibility(View.GONE);
        }else {
            shimmerLive.setVisibility(View.VISIBLE);
            shimmerMovie.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        // Lets content draw behind the system bars; the listener attached to theme_bg receives the
        // window insets so that view can respond to them.
        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(8);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);
        y0_2 callback = new y0_2(this, 11);
        getOnBackPressedDispatcher().addCallback(this, callback);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        session = new ApiClient(this);

        ImageView iv_wifi = findViewById(R.id.iv_wifi);
        // Offline sets the off icon first; then the first matching transport, checked as mobile,
        // Wi-Fi, Ethernet, overwrites it, so mobile wins when several report connected.
        if(!NetworkUtils.isConnected(this)){
            iv_wifi.setImageResource(R.drawable.ic_wifi_off);
        }
        if(NetworkUtils.isConnectedMobile(this)){
            iv_wifi.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)){
            iv_wifi.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            iv_wifi.setImageResource(R.drawable.ic_ethernet);
        }

        TextView tit_date = findViewById(R.id.iv_app_date);
        try{
            // The pattern uses the default locale, so day and month names follow the device
            // language; a formatting failure is swallowed and leaves the view's text unchanged.
            SimpleDateFormat dFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            String formattedDate = dFormat.format(Calendar.getInstance().getTime());
            tit_date.setText(formattedDate);
        }catch (Exception ignored){
        }

        TextView tvUserName = findViewById(R.id.tv_user_name);
        try{
            // Joins a localized label, one space and the profile name; an exception here is
            // swallowed and the view keeps its previous text.
            tvUserName.setText(getString(R.string.user_list_user_name) + " " + session.getProfileName());
        }catch (Exception ignored){
        }

        // Each header icon and content tile gets its own MenuClickListener; the integer, 0 to 6
        // across these seven views, selects which action that listener runs.
        findViewById(R.id.iv_notifications).setOnClickListener(new MenuClickListener(PlaylistActivity.this, 0));
        findViewById(R.id.iv_file_download).setOnClickListener(new MenuClickListener(PlaylistActivity.this, 1));
        findViewById(R.id.iv_profile_re).setOnClickListener(new MenuClickListener(PlaylistActivity.this, 2));
        findViewById(R.id.iv_settings).setOnClickListener(new MenuClickListener(PlaylistActivity.this, 3));

        findViewById(R.id.select_multiple_screen).setOnClickListener(new MenuClickListener(PlaylistActivity.this, 4));
        findViewById(R.id.select_live).setOnClickListener(new MenuClickListener(PlaylistActivity.this, 5));
        findViewById(R.id.select_movie).setOnClickListener(new MenuClickListener(PlaylistActivity.this, 6));

        // On TV boxes the Live tile takes initial focus so D-pad navigation has a starting point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }

        shimmerLive = findViewById(R.id.shimmer_view_live);
        shimmerMovie = findViewById(R.id.shimmer_view_movie);
        updateShimmerVisibility();

        // The initializer and ad preloading run only when the device is not a TV box.
        if (!DeviceUtils.isTvBox(this)) {
            new AppInitializer(this).init();

            // A rewarded ad is preloaded when any one of these five AppConfig flags is true; the
            // load result goes to RewardedAdCallback.
            if (AppConfig.isAppForeground || AppConfig.isOptedOut || AppConfig.isLoggingEnabled
                    || AppConfig.isCached || AppConfig.isInitialized){
                RewardedAd.load(getApplicationContext(), AppConfig.adUnitId, new AdRequest.Builder().build(),  new RewardedAdCallback());
            }

            // Needs isVideoPlaying to be exactly TRUE, so null counts as false; the npa=1 AdMob
            // extra requests non-personalized ads.
            if (Boolean.TRUE.equals(AppConfig.isVideoPlaying)) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, PrefsHelper.createBundle("npa", "1"))
                        .build();
                InterstitialAd.load(getApplicationContext(), AppConfig.placementId, adRequest, new InterstitialAdCallback());
            }
        }

        app.notification.ServiceLocator.getNotifications2().requestPermission(false, new app.notification.EmptyContinuation());

        // Runs the TaskRunnable with code 29 on the main thread 600 ms later, after the rest of
        // onCreate has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(PlaylistActivity.this, 29),600);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of back is intercepted; returning true stops the default handling
        // and shows the exit dialog instead.
        if(event.getAction() == KeyEvent.ACTION_DOWN ) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogHelper.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // One-shot flag: it is cleared here so the shimmer refresh happens once each time it is
        // set.
        if(Boolean.TRUE.equals(AppConfig.rewardsEnabled)) {
            AppConfig.rewardsEnabled = Boolean.FALSE;
            updateShimmerVisibility();
        }
        // Cleared before recreate so the rebuilt activity's onResume does not recreate again,
        // which would loop.
        if(Boolean.TRUE.equals(AppConfig.personalizedAds)){
            AppConfig.personalizedAds = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }
}
