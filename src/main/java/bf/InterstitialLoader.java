/*
 * Starts an asynchronous interstitial load for the placement in AppConfig; loadAd returns at once,
 * and InterstitialAdCallback receives the outcome.
 */
package bf;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialAdCallback;
import app.config.AppConfig;

/**
 * Holds the interstitial ad preloaded for AdManager and requests the next one.
 */
public final class InterstitialLoader {

    /**
     * One static slot shared by every instance; loadAd itself never writes it.
     */
    public static InterstitialAd interstitialAd;

    public final Context context;

    public InterstitialLoader(Context context) {
        this.context = context;
    }

    public void loadAd() {
        InterstitialAd.load(context, AppConfig.placementId, new AdRequest.Builder().build(), new InterstitialAdCallback());
    }
}
