/*
 * Finishes a rewarded ad shown by AdManager.showRewardedAd, which held back the AdCallback. A
 * failure to show always fires the callback. After a normal close it fires only if
 * AdManager.closeOnDismiss is true; otherwise the caller gets no completion from this path.
 */
package com.lantabex.utils.helper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import bf.RewardedLoader;

import of.AdCallback;

/**
 * Once the rewarded ad is closed or fails to show, clears the shared ad,
 * loads the next one and notifies the callback.
 */
public final class RewardedDismissCallback extends FullScreenContentCallback {
    public final AdManager ads;
    public final RewardedLoader rewardedLoader;
    public final AdCallback callback;
    public RewardedDismissCallback(AdManager ads, RewardedLoader rewardedLoader, AdCallback callback, boolean closeOnDismiss) {
        this.ads = ads;
        this.rewardedLoader = rewardedLoader;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the static slot sends the next showRewardedAd down its load path instead of
        // reusing this ad.
        RewardedLoader.rewardedAd = null;
        rewardedLoader.loadAd();
        // closeOnDismiss is read when the ad closes, not when this callback is created.
        if (ads.closeOnDismiss) {
            callback.onComplete();
        }
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        RewardedLoader.rewardedAd = null;
        rewardedLoader.loadAd();
        callback.onComplete();
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
