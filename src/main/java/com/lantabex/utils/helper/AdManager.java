/*
 * Groups ad display, download start and helper API request building around one Context. The three
 * show methods share a gate: not a TV box, network connected, AppConfig.isAdsEnabled true, and a
 * consent status of OBTAINED, NOT_REQUIRED or UNKNOWN. When the gate fails, the interstitial and
 * rewarded paths continue straight to the navigator or the AdCallback. Full-screen ads come from
 * static slots in InterstitialLoader and RewardedLoader, which the dismiss callbacks clear and
 * refill. AppConfig.bannerCount is global state counting interstitial requests.
 */
package com.lantabex.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.util.AppUtils;
import bf.InterstitialLoader;
import bf.RewardedLoader;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.ump.ConsentInformation;
import com.lantabex.R;
import com.lantabex.activity.DownloadService;

import java.io.File;
import java.util.Objects;

import of.AdCallback;

import okhttp3.MultipartBody;

import app.config.AppConfig;
import app.interfaces.AdNavigator;
import model.DownloadItem;

public final class AdManager {

    public final Context context;
    /**
     * Receives the clicked position after an interstitial is shown or skipped. The one-argument
     * constructor leaves it null, so showInterstitialAd and InterstitialDismissCallback need the
     * two-argument constructor.
     */
    public AdNavigator navigator;
    /**
     * Read by RewardedDismissCallback when a rewarded ad closes: only when this is true does the
     * close also call the AdCallback. It starts false, and nothing here sets it.
     */
    public boolean closeOnDismiss = false;

    public AdManager(Context context, AdNavigator navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    public AdManager(Context context) {
        this.context = context;
    }

    public final void startDownload(String helper_name, DownloadItem downloadItem) {
        // A null external files directory, as when storage is unavailable, throws at
        // requireNonNull. If the temp directory cannot be created, the call ends silently.
        File externalFilesDir = context.getExternalFilesDir("");
        Objects.requireNonNull(externalFilesDir);
        String FILE_DIR = externalFilesDir.getAbsolutePath() + File.separator + "/temp";

        File dir = new File(FILE_DIR);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }

        downloadItem.helperName = helper_name;
        // random number plus part of the current time, followed by the extension
        String currentTime = String.valueOf(System.currentTimeMillis());
        // A random number below 999999 is followed by five digits of the current time. The
        // substring runs from six characters before the end to one before it, dropping the last
        // digit. With a random 4821 and a time ending in 123456, the name is 482112345.
        String fileName = AppUtils.random.nextInt(999999) + currentTime.substring(currentTime.length() - 6, currentTime.length() - 1);
        File file = new File(dir, fileName.concat(AppUtils.toFileExtension(downloadItem.container)));

        // Boolean.FALSE.equals starts the download only on an explicit false. Both true and null
        // fall through to the "already downloaded" toast.
        if (Boolean.FALSE.equals(new AppDatabaseHelper(context).hasDownloadedFile(helper_name, downloadItem.streamId, AppUtils.toFileExtension(downloadItem.container)))) {
            if (DownloadService.instance == null) {
                DownloadService.instance = new DownloadService();
            }
            if (DownloadService.instance == null) {
                return;
            }

            Intent myIntent = new Intent(context, DownloadService.class);
            // START is sent when the shared queue is empty and ADD when it holds items. With an
            // empty queue, !isEmpty() is false and FALSE.equals(false) is true, so START is
            // chosen.
            myIntent.setAction(Boolean.FALSE.equals(!DownloadService.downloadQueue.isEmpty()) ? "com.mydownload.action.START" : "com.mydownload.action.ADD"); // com.mydownload.action.ADD | com.mydownload.action.START
            myIntent.putExtra("downloadUrl", downloadItem.videoUrl);
            myIntent.putExtra("file_path", dir.toString());
            myIntent.putExtra("file_name", file.getName());
            myIntent.putExtra("file_container", AppUtils.toFileExtension(downloadItem.container));
            myIntent.putExtra("item", downloadItem);

            // From O on, a service started this way goes through startForegroundService; older
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, myIntent);
            } else {
                context.startService(myIntent);
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.already_download), Toast.LENGTH_SHORT).show();
        }
    }

    // Builds the request body for a helper API call
    public final MultipartBody buildApiRequest(String name, String title, String msg, String userName, String password) {
        // Every request carries helper_name and application_id, the package name. The name then
        // adds fields, reusing parameters: password becomes device_id or activation_code, and
        // title becomes poster_type or the trial device_id. Any other name sends only the two base
        // fields. For example, "get_poster" with title "movie" gives
        // {"helper_name":"get_poster","application_id":<package>,"poster_type":"movie"}.
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("helper_name", name);
        json.addProperty("application_id", this.context.getPackageName());
        if ("post_report".equals(name)) {
            json.addProperty("user_name", userName);
            json.addProperty("user_pass", password);
            json.addProperty("report_title", title);
            json.addProperty("report_msg", msg);
        } else if ("get_device_user".equals(name)) {
            json.addProperty("device_id", password);
        } else if ("get_activation_code".equals(name)) {
            json.addProperty("activation_code", password);
        } else if ("get_poster".equals(name)) {
            json.addProperty("poster_type", title);
        } else if ("get_trial".equals(name) || "add_trial".equals(name)) {
            json.addProperty("device_id", title);
        }

        MultipartBody.Builder helper = new MultipartBody.Builder();
        helper.setType(MultipartBody.FORM);
        // The whole JSON travels as a single form field, "data", passed through
        // EncrypterUtils.toBase64.
        helper.addFormDataPart("data", EncrypterUtils.toBase64(json.toString()));
        return helper.build();
    }

    /**
     * Shows a banner ad
     */
    public final void showBannerAd(LinearLayout layout, Boolean isAdBanner) {
        // A banner needs the shared gate plus isAdBanner true and the "admob" adapter; if any of
        // these fails, the layout is left unchanged.
        if (!DeviceUtils.isTvBox(this.context) && NetworkUtils.isConnected(this.context)) {
            if (Boolean.TRUE.equals(AppConfig.isAdsEnabled)) {
                final ConsentInformation consentInformation = zza.zza(this.context).zzb();
                int consentStatus = consentInformation.getConsentStatus();
                if ((consentStatus == ConsentInformation.ConsentStatus.OBTAINED || consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentStatus == ConsentInformation.ConsentStatus.UNKNOWN) && Boolean.TRUE.equals(isAdBanner)) {
                    if ("admob".equals(AppConfig.mediationAdapter)) {
                        Bundle extras = new Bundle();
                        // The view is added to the layout before loadAd, with the fixed BANNER
                        // size, the configured unit id and an empty AdMob extras bundle.
                        BaseAdView adView = new AdView(this.context);
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                        adView.setAdUnitId(AppConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        layout.addView(adView);
                        adView.loadAd(adRequest);
                    }
                }
            }
        }
    }

    /**
     * Shows an interstitial ad
     */
    public final void showInterstitialAd(int pos) {
        // Every branch calls onItemClick once, except the show branch, where
        // InterstitialDismissCallback makes the call after the ad closes.
        if (DeviceUtils.isTvBox(this.context) || !NetworkUtils.isConnected(this.context)) {
            this.navigator.onItemClick(pos);
            return;
        }

        // Besides ads being enabled, an interstitial is considered only while
        // AppConfig.isVideoPlaying is true.
        if (Boolean.TRUE.equals(AppConfig.isVideoPlaying) && Boolean.TRUE.equals(AppConfig.isAdsEnabled)) {
            final ConsentInformation consentInformation = zza.zza(this.context).zzb();
            int consentStatus = consentInformation.getConsentStatus();
            if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED || consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentStatus == ConsentInformation.ConsentStatus.UNKNOWN) {
                // The counter rises on each call that passes the gate, and an ad is tried only on
                // multiples of maxConcurrentLoads. With 3, calls 3, 6 and 9 try to show an ad, and
                // the rest navigate directly.
                AppConfig.bannerCount ++;
                if (AppConfig.bannerCount % AppConfig.maxConcurrentLoads == 0) {
                    if ("admob".equals(AppConfig.mediationAdapter)) {
                        InterstitialLoader interstitialLoader = new InterstitialLoader(this.context);
                        // A ready ad is shown in this.context, which must be an Activity for the
                        // cast.
                        if (InterstitialLoader.interstitialAd != null) {
                            InterstitialLoader.interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(this,interstitialLoader,pos));
                            InterstitialLoader.interstitialAd.show((Activity) this.context);
                        } else {
                            // With no ad ready, a load starts for a later call, and navigation
                            // happens now rather than after the load.
                            InterstitialLoader.interstitialAd = null;
                            interstitialLoader.loadAd();
                            this.navigator.onItemClick(pos);
                        }
                    } else { // Other custom ad network
                        this.navigator.onItemClick(pos);
                    }
                    return;
                }
            }
        }
        this.navigator.onItemClick(pos);
    }

    /**
     * Shows a rewarded ad
     */
    public final void showRewardedAd(Boolean isAdRewarded, Boolean closeOnFinish, AdCallback adCallback) {
        // isAdRewarded is unboxed here, so it must be non-null. Each early exit calls onComplete
        // at once.
        if (DeviceUtils.isTvBox(this.context) || !NetworkUtils.isConnected(this.context) || !isAdRewarded) {
            adCallback.onComplete();
            return;
        }

        if (!Boolean.TRUE.equals(AppConfig.isAdsEnabled)) {
            adCallback.onComplete();
            return;
        }

        final ConsentInformation consentInformation = zza.zza(this.context).zzb();
        int consentStatus = consentInformation.getConsentStatus();
        if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED || consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentStatus == ConsentInformation.ConsentStatus.UNKNOWN) {
            boolean close = closeOnFinish;
            if ("admob".equals(AppConfig.mediationAdapter)) {
                RewardedLoader rewardedLoader = new RewardedLoader(this.context);
                // With a ready ad, onComplete moves to RewardedDismissCallback. The reward
                // listener passed to show does nothing, so completion does not depend on a reward
                // being earned.
                if (RewardedLoader.rewardedAd != null) {
                    RewardedLoader.rewardedAd.setFullScreenContentCallback(new RewardedDismissCallback(this,rewardedLoader, adCallback, close));
                    RewardedLoader.rewardedAd.show((Activity)this.context, rewardItem -> {});
                } else {
                    // With no ready ad, a load starts for the next call, and the caller proceeds
                    // at once.
                    RewardedLoader.rewardedAd = null;
                    rewardedLoader.loadAd();
                    adCallback.onComplete();
                }
            } else { // Other custom ad network
                adCallback.onComplete();
            }
            return;
        }
        // Reached for a consent status outside the three accepted ones, such as REQUIRED.
        adCallback.onComplete();
    }

}
