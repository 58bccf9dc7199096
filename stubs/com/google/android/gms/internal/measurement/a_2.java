/*
 * Replacement for a throw helper that the app's shrinker placed in a gms package, which the merged library piece
 * shape/corner/PlaybackSupport calls as a_2.j(): an assertion that failed.
 */
package com.google.android.gms.internal.measurement;

public final class a_2 {
    public static void j() {
        throw new AssertionError();
    }
}
