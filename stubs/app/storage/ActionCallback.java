/*
 * Replacement for firebase-messaging's SharedPreferencesQueue, as the merged library piece
 * app/callbacks/DispatchRunnable saves it (app.storage.ActionCallback): the queue, and the preferences, key and
 * separator it is stored under.
 */
package app.storage;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class ActionCallback {
    public final Object queue = new ArrayDeque<String>();
    public final Object preferences;
    public final Object key;
    public final Object separator;

    public ActionCallback(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
