/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts;

import android.app.Activity;

/**
 * The app-update check the launcher runs once the app config has loaded. It asks the app store's update service,
 * which can't be had here: so it finds no newer version and hands straight on to the listener.
 */
public class UpdateCheck {

    /**
     * Told when the check is over, so that the launch goes on.
     */
    public interface Listener {
        void onUpdateCheckFinished();
    }

    public final Activity activity;
    public final Listener listener;

    public UpdateCheck(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void execute() {
        listener.onUpdateCheckFinished();
    }
}
