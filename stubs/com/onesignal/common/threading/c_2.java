/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its waiter (c_2), woken
 * once by the merged library piece app/dispatch/DispatchRunnable.
 */
package com.onesignal.common.threading;

import java.util.concurrent.CountDownLatch;

public class c_2 {
    public final CountDownLatch latch = new CountDownLatch(1);

    public void wake() {
        latch.countDown();
    }
}
