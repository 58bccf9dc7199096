/*
 * Thin static wrappers over the platform picture-in-picture calls; the private constructor stops
 * instances from being made.
 */
package pip;

import android.app.Activity;
import android.app.PictureInPictureParams;

/**
 * Picture-in-picture of the VOD player (API 26 and up).
 */
public final class PipHelper {

    private PipHelper() {
    }

    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /**
     * Returns whether the activity actually entered picture-in-picture mode.
     */
    public static boolean enter(Activity activity, PictureInPictureParams params) {
        return activity.enterPictureInPictureMode(params);
    }
}
