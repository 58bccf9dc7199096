/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: the lambda of its
 * notification-opened activity that the merged library piece app/dispatch/DispatchRunnable runs as a_2$b.b(activity):
 * the activity is done and closes.
 */
package com.onesignal.notifications.activities;

public final class a_2$b {
    public static void b(a_2 activity) {
        activity.finish();
    }
}
