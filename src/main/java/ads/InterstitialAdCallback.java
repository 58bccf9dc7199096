package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import bf.InterstitialLoader;

/**
 * Keeps a preloaded interstitial ad for AdManager to show; a failed load leaves none.
 */
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialLoader.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialLoader.interstitialAd = null;
    }
}
