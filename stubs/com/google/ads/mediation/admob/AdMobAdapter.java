/*
 * Stand-in for Google Mobile Ads (play-services-ads): ad services are not rebuilt here. It loads nothing, and every
 * request reports that no ad is available.
 */
package com.google.ads.mediation.admob;

/**
 * The AdMob mediation adapter: callers name its class as the key of their network extras.
 */
public final class AdMobAdapter {
}
