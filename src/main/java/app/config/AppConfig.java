/*
 * Holds shared ad, consent, session and tracking state as public static fields, so every reader
 * and writer in the process uses one copy. The class declares no methods: values change only by
 * assigning the fields directly. Because every field is static, serializing an instance carries
 * none of this state.
 */
package app.config;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class AppConfig implements Serializable {
    public static String advertiserId = "";
    public static String countryCode = "";
    public static String languageCode = "";
    public static String sdkVersionName = "";
    public static String userIdentifier = "";
    /**
     * Error and status codes are kept as strings and start as "0" rather than empty.
     */
    public static String lastErrorCode = "0";
    public static String lastStatusCode = "0";
    public static String mediationAdapter = "admob";
    public static String networkName = "";
    public static String placementId = "";
    public static String adUnitId = "";
    public static String bannerAdUnitId = "";
    /**
     * The lists are raw ArrayList, so any element type can be added, and callers must cast on
     * read.
     */
    public static final ArrayList trackedViews = new ArrayList<>();
    public static int viewCount = 0;
    /**
     * The session counter starts at 1, while every other counter starts at 0.
     */
    public static int sessionCount = 1;
    public static int requestCount = 0;
    public static int failedRequestCount = 0;
    public static int eventCount = 0;
    public static int bannerCount = 0;
    public static int maxConcurrentLoads = 5;
    public static int retryCount = 0;
    /**
     * Measured in seconds, with a default of 20.
     */
    public static long timeoutSeconds = 20L;
    public static final ArrayList pendingRequests = new ArrayList<>();
    public static final ArrayList eventQueue = new ArrayList<>();
    public static final ArrayList errorLog = new ArrayList<>();
    public static final ArrayList impressionLog = new ArrayList<>();
    public static final ArrayList mediationQueue = new ArrayList<>();
    /**
     * The flags are boxed Boolean and each starts as false.
     */
    public static Boolean isLocked = false;
    public static Boolean isInterstitialShown = false;
    public static Boolean isRewardShown = false;
    public static Boolean isBannerVisible = false;
    public static Boolean isVideoPlaying = false;
    public static Boolean isAppForeground = false;
    public static Boolean isOptedOut = false;
    public static Boolean isLoggingEnabled = false;
    public static Boolean isCached = false;
    public static Boolean isInitialized = false;
    public static Boolean rewardsEnabled = false;
    public static Boolean personalizedAds = false;
    public static Boolean testMode = false;
    public static Boolean debugMode = false;
    public static Boolean consentGranted = false;
    public static Boolean isAdsEnabled = false;
    public static Boolean bannerDetailsMovie = false;
}
