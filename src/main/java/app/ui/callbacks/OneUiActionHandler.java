/*
 * Routes dialog callbacks for OneUIActivity. onAction reloads one content section chosen by the
 * constructor's mode. onLogout either signs the logged-in user out, clearing cached stream JSON
 * and preferences, or just opens the user list; in both cases it finishes this activity.
 * OneUiDateLongClickListener builds these handlers with modes 5, 4 and 6.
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
import com.lantabex.activity.ui.OneUIActivity;

public final class OneUiActionHandler implements ActionCallback2, ActionCallback, ActionListener {

    private final int mode;
    private final OneUIActivity activity;

    public OneUiActionHandler(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Modes 1, 3 and 5 reload live TV, and modes 2 and 4 reload movies. Mode 6 and any other
        // value, 0 included, reload series.
        switch (mode) {
            case 1:
                activity.refreshLiveTv();
                break;
            case 2:
                activity.refreshMovies();
                break;
            case 3:
                activity.refreshLiveTv();
                break;
            case 4:
                activity.refreshMovies();
                break;
            case 5:
                activity.refreshLiveTv();
                break;
            case 6:
                activity.refreshSerials();
                break;
            default:
                activity.refreshSerials();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // A logged-in user is signed out and sent to a fresh user list task
        if (activity.prefs.isLoggedIn()) {
            StreamAdapter streamAdapter = new StreamAdapter(activity, 6);
            // Clearing the cache and logging out happen before the intent starts, so the user list
            // opens with no session stored.
            streamAdapter.clearCachedJson();
            activity.prefs.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            // Without a login, no task flags are set and "from" is "app" instead of empty.
            intent.putExtra("from", "app");
        }
        // Both paths open the user list and then close this activity.
        activity.startActivity(intent);
        activity.finish();
    }
}
