package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import bf.RewardedLoader;

/**
 * Keeps a preloaded rewarded ad for AdManager to show; a failed load leaves none.
 */
public final class RewardedAdCallback extends RewardedAdLoadCallback {

    @Override
    public void onAdLoaded(RewardedAd ad) {
        RewardedLoader.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedLoader.rewardedAd = null;
    }
}
