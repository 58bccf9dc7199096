/*
 * Replacement for a helper that the app's shrinker placed in a gms package, which the merged library piece
 * app/wrapper/MultiTypeWrapper calls as b_2.x(executor): ExecutorService.close() for Android, which lacks it (shut
 * down, wait for the work, and keep an interrupt).
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class b_2 {
    public static void x(ExecutorService executor) {
        boolean terminated = executor.isTerminated();
        if (terminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /** AudioTrack.registerStreamEventCallback with the handler's executor (app/dispatch3/MultiTypeHolder kind 7). */
    public static void n(android.media.AudioTrack track, android.media.AudioTrack.StreamEventCallback callback, android.os.Handler handler) {
        track.registerStreamEventCallback(handler::post, callback);
    }
}
