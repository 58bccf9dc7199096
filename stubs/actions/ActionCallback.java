/*
 * Replacement for two holders that the app's shrinker merged under the name actions.ActionCallback: OpenTelemetry's
 * header-adding holder (store, the headers of a request being built: merged library piece app/net/StringCacheWriter)
 * and the sending state of a report (activity, progressDialog; complete() ends it: app/callbacks/CallbackDispatcher).
 */
package actions;

public final class ActionCallback {
    public Object store = new storage.KeyValueStore();
    public Object activity;
    public Object progressDialog;

    /** The report is sent: its progress dialog closes. */
    public void complete() {
        if (progressDialog instanceof android.app.Dialog && ((android.app.Dialog) progressDialog).isShowing()) {
            ((android.app.Dialog) progressDialog).dismiss();
        }
    }
}
