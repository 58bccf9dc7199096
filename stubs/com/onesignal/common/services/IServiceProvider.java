/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), whose real package registers the device with its
 * maker's servers at start, which can't be reached from here. It keeps what the app gives it, in memory.
 */
package com.onesignal.common.services;

/**
 * The SDK's services, as app.notification.ServiceLocator.getServices() hands them out: the same instance that
 * implements app.notification.AccountService.
 */
public interface IServiceProvider {
}
