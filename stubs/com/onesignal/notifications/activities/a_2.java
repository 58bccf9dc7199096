/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its notification-opened
 * activity base (a_2), which the merged library piece app/dispatch/DispatchRunnable finishes through a_2$b.
 */
package com.onesignal.notifications.activities;

import android.app.Activity;

public class a_2 extends Activity {
}
