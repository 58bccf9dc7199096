/*
 * Stand-in for Google Mobile Ads (play-services-ads): ad services are not rebuilt here. It loads nothing, and every
 * request reports that no ad is available.
 */
package com.google.android.gms.ads;

/**
 * Hears how a full-screen ad's load ended. Here every load ends in onAdFailedToLoad.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
