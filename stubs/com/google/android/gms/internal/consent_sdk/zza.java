/*
 * Stand-in for Google's consent SDK (User Messaging Platform): ad and consent services are not rebuilt here. No
 * consent form or consent server is reached, so the status stays unknown, as before any request.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

/**
 * The consent SDK's entry point: zza(context).zzb() is the app's ConsentInformation.
 */
public final class zza {
    private static final zza INSTANCE = new zza();

    private final ConsentInformation consentInformation = new ConsentInformation() {
        @Override
        public int getConsentStatus() {
            return ConsentStatus.UNKNOWN;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            onFailure.onConsentInfoUpdateFailure(new FormError(2, "No consent server here"));
        }
    };

    public static zza zza(Context context) {
        return INSTANCE;
    }

    public ConsentInformation zzb() {
        return consentInformation;
    }
}
