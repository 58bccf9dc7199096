/*
 * Runs one of two start-up jobs for MyApplication, picked by index: 0 starts Firebase Analytics,
 * the notification service and, when allowed, Mobile Ads, while any other value opens the app
 * database once and records the outcome in the application's flags. As a Runnable it can be handed
 * to any thread or executor. The two jobs share no state in this class, so the order in which they
 * run does not matter here.
 */
package app.callbacks;

import android.content.Context;

import androidx.nemosofts.utils.DeviceUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lantabex.R;
import com.lantabex.activity.MyApplication;


public final class AppInitTask implements Runnable {
    public final int index;
    public final MyApplication application;

    public AppInitTask(MyApplication myApplication, int i) {
        this.index = i;
        this.application = myApplication;
    }

    @Override
    public final void run() {
        MyApplication myApplication = this.application;
        switch (this.index) {
            case 0: {
                int none = MyApplication.NONE;
                // Each service sits in its own try block with an empty catch, so one failing
                // start-up neither stops the next one nor reaches the caller.
                try {
                    FirebaseAnalytics.getInstance(myApplication.getApplicationContext());
                } catch (Exception e) {
                }
                try {
                    String appId = myApplication.getString(R.string.onesignal_app_id);
                    // Reading ServiceLocator.services.getValue() builds the lazily held service on
                    // first use, and initWithContext then gets the app id taken from string
                    // resources.
                    kotlin.Lazy lazyInstance = app.notification.ServiceLocator.services;
                    ((app.notification.AccountService) app.notification.ServiceLocator.services.getValue()).initWithContext(myApplication, appId);
                } catch (Exception e) {
                }
                try {
                    Context applicationContext = myApplication.getApplicationContext();
                    // Ads start only on devices that are not TV boxes, when isAdsEnabled is
                    // exactly Boolean.TRUE (null counts as off) and the mediation adapter is
                    // admob; the literal is on the left, so a null adapter just fails the test.
                    if (!DeviceUtils.isTvBox(applicationContext) && Boolean.TRUE.equals(app.config.AppConfig.isAdsEnabled) && "admob".equals(app.config.AppConfig.mediationAdapter)) {
                        MobileAds.initialize(applicationContext, new com.lantabex.utils.helper.AdInitListener());
                    }
                } catch (Exception e) {
                }
                return;
            }
            default: {
                int none = MyApplication.NONE;
                try {
                    com.lantabex.utils.helper.AppDatabaseHelper appDatabaseHelper = new com.lantabex.utils.helper.AppDatabaseHelper(myApplication.getApplicationContext());
                    // Opening the writable database is the check itself; the helper is closed
                    // straight after, so no connection is held open by this task.
                    appDatabaseHelper.getWritableDatabase();
                    appDatabaseHelper.close();
                    myApplication.databaseReady.set(true);
                    return;
                } catch (Exception e) {
                    // A failure only clears databaseHealthy and leaves databaseReady untouched, so
                    // the two flags record different outcomes and one alone does not tell the
                    // whole story.
                    myApplication.databaseHealthy.set(false);
                    return;
                }
            }
        }
    }
}
