/*
 * Stand-in for Google's consent SDK (User Messaging Platform): ad and consent services are not rebuilt here. No
 * consent form or consent server is reached, so the status stays unknown, as before any request.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;

/**
 * The consent SDK's front: the consent information and its form.
 */
public final class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return zza.zza(context).zzb();
    }

    /** No form is ever required here: the listener hears at once that there is nothing to show. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
