/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), whose real package registers the device with its
 * maker's servers at start, which can't be reached from here. It keeps what the app gives it, in memory.
 */
package com.onesignal.internal;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.onesignal.common.services.IServiceProvider;
import com.onesignal.notifications.INotificationsManager;

import app.notification.AccountService;

/**
 * The SDK's one instance behind app.notification.ServiceLocator: the app id and context it was started with, and the
 * user it was told about.
 */
public final class OneSignalImp implements AccountService, IServiceProvider {
    public Context context;
    public String appId;
    public String externalId;
    public String token;

    private final INotificationsManager notifications = (fallbackToSettings, continuation) ->
            context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();

    @Override
    public INotificationsManager getNotifications() {
        return notifications;
    }

    @Override
    public boolean initWithContext(Context context, String key) {
        this.context = context.getApplicationContext();
        this.appId = key;
        return true;
    }

    @Override
    public void login(String userId, String token) {
        this.externalId = userId;
        this.token = token;
    }
}
