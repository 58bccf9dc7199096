/*
 * Replacement for androidx.core's font request failure task, which the app's shrinker placed in Guava's package, as
 * the merged library piece app/media/core/MultiRoleWrapper posts it (t0_2(callback, reason)): tells the callback of
 * the failure.
 */
package com.google.common.util.concurrent;

import callback.TypefaceCallback;

public final class t0_2 implements Runnable {
    private final TypefaceCallback callback;
    private final int reason;

    public t0_2(TypefaceCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
