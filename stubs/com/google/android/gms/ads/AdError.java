/*
 * Stand-in for Google Mobile Ads (play-services-ads): ad services are not rebuilt here. It loads nothing, and every
 * request reports that no ad is available.
 */
package com.google.android.gms.ads;

/**
 * Why an ad could not be loaded or shown.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
