/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its permission request
 * activity, whose result lambda the merged library piece app/dispatch2/TaskRunner calls as
 * PermissionsActivity.a(activity, permissions, results).
 */
package com.onesignal.core.activities;

import android.app.Activity;

public class PermissionsActivity extends Activity {
    public boolean lastGranted;

    /** Notes whether every requested permission was granted, and closes the activity. */
    public static void a(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == 0;
        }
        activity.lastGranted = granted;
        activity.finish();
    }
}
