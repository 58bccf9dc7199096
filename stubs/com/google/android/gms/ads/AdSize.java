/*
 * Stand-in for Google Mobile Ads (play-services-ads): ad services are not rebuilt here. It loads nothing, and every
 * request reports that no ad is available.
 */
package com.google.android.gms.ads;

/**
 * The size of a banner, in dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
