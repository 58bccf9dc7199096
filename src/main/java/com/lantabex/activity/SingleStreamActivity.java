/*
 * Shows a landscape screen with streams in a two-column grid, or a placeholder when there are
 * none. It also shows toolbar buttons, a network status icon and, on devices that are not TV
 * boxes, ad loading. onCreate creates the database helper, the empty streams list and the views,
 * then starts CatchUpUpdateTask with code 8. Because streams and updateEmptyState are public,
 * other code can fill the list and refresh what is visible. The AppDatabaseHelper is created in
 * onCreate and closed in onDestroy. The back key opens an exit dialog.
 */
package com.lantabex.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CatchUpUpdateTask;
import app.callbacks.DispatchRunnable;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.SingleStreamClickListener;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.notification.EmptyContinuation;
import app.notification.ServiceLocator;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import com.bumptech.glide.d_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import display.ThemeApplier;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import startup.AppInitializer;

import prefs.PrefsHelper;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

public class SingleStreamActivity extends BaseActivity {

    public static final int EMPTY_STATE_ID = 0;
    public FrameLayout st_empty_container;
    public AppDatabaseHelper streamAdapter;
    public RecyclerView recyclerView;
    /**
     * Raw list that starts empty in onCreate; updateEmptyState reads only whether it is empty, so
     * it must be assigned before that method runs.
     */
    public ArrayList streams;

    @Override
    public final int F() {
        return R.layout.activity_themes_single_stream;
    }

    /**
     * Picks between the grid and the placeholder based only on streams being empty; it relies on
     * the views and list that onCreate assigns.
     */
    public final void updateEmptyState() {

        if (!streams.isEmpty()) {

            recyclerView.setVisibility(View.VISIBLE);
            st_empty_container.setVisibility(View.GONE);

        } else {

            // On TV boxes focus moves to the add-URL control so the remote has a target while the
            // list is hidden.
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_url_add).requestFocus();
            }

            recyclerView.setVisibility(View.GONE);
            st_empty_container.setVisibility(View.VISIBLE);
            // Clearing first means repeated calls replace the placeholder instead of stacking
            // several copies.
            st_empty_container.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // With a null parent the row's root layout attributes are not applied, so addView
            // gives it the container's default params.
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            View tempView = emptyView.findViewById(R.id.tv_empty_msg_sub);

            // Only the main empty message stays visible; the shared row's subtitle is hidden on
            // this screen.
            tempView.setVisibility(View.GONE);

            st_empty_container.addView(emptyView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //noinspection SourceLockedOrientationActivity
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(27));

        d_2.r(this);
        d_2.s(this);

        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 17));

        // The background drawable follows the current theme rather than the layout's default.
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        streamAdapter = new AppDatabaseHelper(this);
        streams = new ArrayList<>();
        st_empty_container = findViewById(R.id.fl_empty);

        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Runs after the grid and helper exist, since it is handed this activity with code 8.
        new CatchUpUpdateTask(this, 8).execute();

        // Set click listeners
        findViewById(R.id.iv_settings).setOnClickListener(new SingleStreamClickListener(this, 0));
        findViewById(R.id.iv_notifications).setOnClickListener(new SingleStreamClickListener(this, 1));
        findViewById(R.id.iv_file_download).setOnClickListener(new SingleStreamClickListener(this, 2));
        // Indices 0 to 3 select each button's behaviour inside the one listener class.
        findViewById(R.id.ll_url_add).setOnClickListener(new SingleStreamClickListener(this, 3));

        ImageView ivStatus = findViewById(R.id.iv_wifi);
        // Precedence: wifi_off is set only when disconnected, then mobile, wifi and ethernet are
        // tested in that order and the first match wins. When connected but none match, the
        // layout's default icon stays.
        if (! NetworkUtils.isConnected(this)) {
            ivStatus.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            ivStatus.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            ivStatus.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            ivStatus.setImageResource(R.drawable.ic_ethernet);
        }

        // Posted to the main looper 600 ms after onCreate, so it runs once the first layout pass
        // has had time to happen.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 10), 600L);

        // AppInitializer and both ad loads are skipped entirely on TV boxes.
        if (! DeviceUtils.isTvBox(this)) {
            new AppInitializer(this).init();
            // Any one of the five flags being true is enough to load a rewarded ad.
            if (AppConfig.isAppForeground || AppConfig.isOptedOut || AppConfig.isLoggingEnabled
                    || AppConfig.isCached || AppConfig.isInitialized) {
                RewardedAd.load(getApplicationContext(), AppConfig.adUnitId, new AdRequest.Builder().build(), new RewardedAdCallback());
            }
            if (Boolean.TRUE.equals(AppConfig.isVideoPlaying)) {
                // The "npa" = "1" extras bundle for AdMobAdapter is the AdMob way to request
                // non-personalized ads.
                InterstitialAd.load(getApplicationContext(), AppConfig.placementId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, PrefsHelper.createBundle("npa", "1")).build(), new InterstitialAdCallback());
            }
        }
        // Runs on every device type, outside the TV check above.
        ServiceLocator.getNotifications2().requestPermission(false, new EmptyContinuation());
    }

    @Override
    public final void onDestroy() {
        // A failing close is swallowed so super.onDestroy still runs.
        try {
            streamAdapter.close();
        } catch (Exception e) {
            // skip
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down to show the exit dialog instead of finishing; every other
        // key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogHelper.showExitDialog(this);
                return true;
            }
        }
       return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {

        // The flag is cleared before recreate so the recreated instance's onResume does not
        // recreate again in a loop.
        if (Boolean.TRUE.equals(AppConfig.personalizedAds)) {
            AppConfig.personalizedAds = Boolean.FALSE;
            recreate();
        }

        super.onResume();
    }
}
