/*
 * Stand-in for Google Mobile Ads (play-services-ads): ad services are not rebuilt here. It loads nothing, and every
 * request reports that no ad is available.
 */
package com.google.android.gms.ads.initialization;

/**
 * What MobileAds.initialize reports once it is over.
 */
public interface InitializationStatus {
}
