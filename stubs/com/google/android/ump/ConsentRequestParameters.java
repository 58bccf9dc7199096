/*
 * Stand-in for Google's consent SDK (User Messaging Platform): ad and consent services are not rebuilt here. No
 * consent form or consent server is reached, so the status stays unknown, as before any request.
 */
package com.google.android.ump;

/**
 * The parameters of a consent request (none are set by the app).
 */
public final class ConsentRequestParameters {

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
