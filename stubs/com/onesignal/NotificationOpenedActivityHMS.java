/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), whose real package registers the device with its
 * maker's servers at start, which can't be reached from here. It keeps what the app gives it, in memory.
 */
package com.onesignal;

import android.app.Activity;

/**
 * The screen a notification opened through Huawei's push service lands on. No such push reaches the app here.
 */
public class NotificationOpenedActivityHMS extends Activity {
}
