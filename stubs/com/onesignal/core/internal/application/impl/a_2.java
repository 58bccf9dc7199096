/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its application service,
 * whose activity-available lambda the merged library piece app/dispatch2/TaskRunner calls as a_2.b(service, runnable,
 * service): runs the runnable.
 */
package com.onesignal.core.internal.application.impl;

public class a_2 {
    public static void b(a_2 service, Runnable runnable, a_2 listener) {
        runnable.run();
    }

    /** Wakes the waiter that waits for the application service. */
    public static void a(com.onesignal.common.threading.c_2 waiter) {
        waiter.wake();
    }
}
