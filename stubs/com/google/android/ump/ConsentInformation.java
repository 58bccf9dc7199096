/*
 * Stand-in for Google's consent SDK (User Messaging Platform): ad and consent services are not rebuilt here. No
 * consent form or consent server is reached, so the status stays unknown, as before any request.
 */
package com.google.android.ump;

import android.app.Activity;

/**
 * The user's consent to personalised ads, as far as it is known.
 */
public interface ConsentInformation {
    int getConsentStatus();

    /** Asks the consent server for the user's status: with no server here, the request fails. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
