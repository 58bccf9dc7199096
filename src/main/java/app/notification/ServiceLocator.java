/*
 * Holds one lazily created provider and exposes static accessors that cast it to AccountService or
 * IServiceProvider. The first accessor call creates the provider.
 */
package app.notification;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.onesignal.notifications.INotificationsManager;

import com.onesignal.common.services.IServiceProvider;

public abstract class ServiceLocator {
    /**
     * Kotlin's lazy() with no mode argument synchronizes initialization, so concurrent first calls
     * share one provider.
     */
    public static final Lazy services = LazyKt.lazy(OneSignalInternalProvider.INSTANCE);

    public static final INotificationsManager getNotifications2() {
        return ((AccountService) services.getValue()).getNotifications();
    }

    public static INotificationsManager getNotifications() {
        return getNotifications2();
    }

    public static IServiceProvider getServices() {
        AccountService value = (AccountService) services.getValue();
        // This cast throws ClassCastException if the provider does not also implement
        // IServiceProvider.
        return (IServiceProvider) value;
    }

    public static final boolean initialize(Context context) {
        return ((AccountService) services.getValue()).initWithContext(context, null);
    }
}
