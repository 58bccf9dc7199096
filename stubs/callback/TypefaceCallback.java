/*
 * Replacement for androidx.core's FontsContractCompat.FontRequestCallback, as the merged library piece
 * app/media/core/MultiRoleWrapper tells it (callback.TypefaceCallback).
 */
package callback;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
