/*
 * Stand-in for Google's consent SDK (User Messaging Platform): ad and consent services are not rebuilt here. No
 * consent form or consent server is reached, so the status stays unknown, as before any request.
 */
package com.google.android.ump;

/**
 * Why a consent request or form failed.
 */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
