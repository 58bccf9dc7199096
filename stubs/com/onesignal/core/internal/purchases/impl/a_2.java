/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its purchase tracker, whose
 * tracking lambda the merged library piece app/dispatch/DispatchRunnable runs as a_2.a(tracker).
 */
package com.onesignal.core.internal.purchases.impl;

public class a_2 {
    public int runs;

    public static void a(a_2 tracker) {
        tracker.runs++;
    }
}
