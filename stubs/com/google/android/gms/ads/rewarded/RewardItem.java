/*
 * Stand-in for Google Mobile Ads (play-services-ads): ad services are not rebuilt here. It loads nothing, and every
 * request reports that no ad is available.
 */
package com.google.android.gms.ads.rewarded;

/**
 * The reward a rewarded ad grants.
 */
public interface RewardItem {
}
