package bf;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.RewardedAdCallback;
import app.config.AppConfig;

/**
 * Holds the rewarded ad preloaded for AdManager and requests the next one.
 */
public final class RewardedLoader {

    public static RewardedAd rewardedAd;

    public final Context context;

    public RewardedLoader(Context context) {
        this.context = context;
    }

    public void loadAd() {
        RewardedAd.load(context, AppConfig.adUnitId, new AdRequest.Builder().build(), new RewardedAdCallback());
    }
}
