/*
 * Replacement for androidx.core's font request callback task, as the merged library piece
 * app/media/core/MultiRoleWrapper posts it (CallbackTask(callback, typeface, kind, flag)): tells the callback the
 * typeface.
 */
package app.media.core;

import android.graphics.Typeface;

import callback.TypefaceCallback;

public final class CallbackTask implements Runnable {
    private final TypefaceCallback callback;
    private final Typeface typeface;

    public CallbackTask(TypefaceCallback callback, Typeface typeface, int kind, boolean flag) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
