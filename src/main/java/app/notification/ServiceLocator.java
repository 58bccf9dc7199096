package app.notification;

import android.content.Context;

import mj.h_2;

import nc.n_2;

import ya.b_2;

public abstract class ServiceLocator {
    /**
     * Every accessor below casts the value held here, so it must implement AccountService.
     */
    public static final h_2 services = new h_2(OneSignalInternalProvider.INSTANCE);

    public static final n_2 getNotifications2() {
        return ((AccountService) services.getValue()).getNotifications();
    }

    /**
     * The same instance is also cast to b_2. If the provider's object does not implement both,
     * this throws ClassCastException.
     */
    public static b_2 getServices() {
        AccountService value = (AccountService) services.getValue();
        return (b_2) value;
    }

    /**
     * Initialises without a key and returns whatever initWithContext reports.
     */
    public static final boolean initialize(Context context) {
        return ((AccountService) services.getValue()).initWithContext(context, null);
    }
}
