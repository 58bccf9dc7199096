package app.notification;

import android.content.Context;

import nc.n_2;

public interface AccountService {
    n_2 getNotifications();

    /**
     * ServiceLocator.initialize passes a null key, so implementations must accept null here.
     */
    boolean initWithContext(Context context, String key);

    void login(String userId, String token) throws Exception;
}
