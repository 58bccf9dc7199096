/*
 * Routes dialog callbacks for ChristmasActivity. The mode chosen at construction decides which
 * content section onAction reloads. onLogout either signs the current user out or simply opens the
 * user list, and in both cases closes this screen. Each instance stays bound to one activity and
 * one mode.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.ActionListener;
import app.stream.parser.StreamAdapter;

import com.lantabex.R;
import com.lantabex.activity.UsersListActivity;
import com.lantabex.activity.ui.ChristmasActivity;

public final class ChristmasActionHandler implements ActionCallback, ActionCallback2, ActionListener {

    /**
     * Selector read only by onAction; onLogout behaves the same for every mode.
     */
    private final int mode;
    private final ChristmasActivity activity;

    public ChristmasActionHandler(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Modes 0, 2 and 5 reload live TV, and modes 4 and 6 reload series. Mode 3 and every other
        // value, 1 included, reload movies.
        switch (mode) {
            case 0:
                activity.refreshLiveTv();
                break;
            case 2:
                activity.refreshLiveTv();
                break;
            case 3:
                activity.refreshMovies();
                break;
            case 4:
                activity.refreshSerials();
                break;
            case 5:
                activity.refreshLiveTv();
                break;
            case 6:
                activity.refreshSerials();
                break;
            default:
                activity.refreshMovies();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // A logged-in user is signed out and sent to a fresh user list task
        if (activity.prefs.isLoggedIn()) {
            StreamAdapter streamAdapter = new StreamAdapter(activity, 6);
            // The cached JSON is cleared before prefs.logout() runs, so both steps happen while
            // the login state is still set.
            streamAdapter.clearCachedJson();
            activity.prefs.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            // With no login, no task flags are set, so the user list opens on top of the current
            // task, and the "from" extra is "app" instead of empty.
            intent.putExtra("from", "app");
        }
        // Both branches start the user list and then finish this activity.
        activity.startActivity(intent);
        activity.finish();
    }
}
