/*
 * Finishes an interstitial shown by AdManager.showInterstitialAd, which held back the navigation
 * for the clicked position. A normal close and a failure to show are handled the same way, so
 * either one makes the held-back onItemClick happen once.
 */
package com.lantabex.utils.helper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import bf.InterstitialLoader;

/**
 * Once the interstitial is closed or fails to show, clears the shared ad,
 * loads the next one and continues with the stored position.
 */
public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final AdManager ads;
    public final InterstitialLoader interstitialLoader;
    public final int position;
    public InterstitialDismissCallback(AdManager ads, InterstitialLoader interstitialLoader, int position) {
        this.ads = ads;
        this.interstitialLoader = interstitialLoader;
        this.position = position;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the static slot makes the next showInterstitialAd take its load path instead of
        // reusing this ad, until the slot is filled again.
        InterstitialLoader.interstitialAd = null;
        interstitialLoader.loadAd();
        // Reads ads.navigator at this moment, so it must still be non-null when the ad ends.
        ads.navigator.onItemClick(position);
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialLoader.interstitialAd = null;
        interstitialLoader.loadAd();
        ads.navigator.onItemClick(position);
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
