/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), whose real package registers the device with its
 * maker's servers at start, which can't be reached from here. It keeps what the app gives it, in memory.
 */
package com.onesignal.notifications;

import kotlin.coroutines.Continuation;

/**
 * The push notifications of this app.
 */
public interface INotificationsManager {
    /**
     * A suspending call: answers at once whether the app may post notifications (Boolean). No system dialog is
     * shown here.
     */
    Object requestPermission(boolean fallbackToSettings, Continuation<? super Boolean> continuation);
}
