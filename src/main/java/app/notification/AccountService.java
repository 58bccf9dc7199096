/*
 * ServiceLocator casts its lazily created provider to this contract, which covers notifications,
 * context setup and a login that may throw.
 */
package app.notification;

import android.content.Context;

import com.onesignal.notifications.INotificationsManager;

public interface AccountService {
    INotificationsManager getNotifications();

    boolean initWithContext(Context context, String key);

    void login(String userId, String token) throws Exception;
}
