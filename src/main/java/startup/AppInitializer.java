package startup;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Start-up step of the home screens (not run on TV boxes): asks the consent SDK for the user's ad consent and shows
 * its form when one is required, before the screen preloads ads. AdManager reads the resulting consent status.
 */
public final class AppInitializer {

    public final Activity activity;

    /** A value held where the app's shrinker merged a holder into this class (dynamicanimation's frame scheduling). */
    public Object value;

    public AppInitializer(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                }),
                requestError -> {
                });
    }
}
