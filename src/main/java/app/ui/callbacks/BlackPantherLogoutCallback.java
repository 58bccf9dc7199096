/*
 * One object handles both dialog outcomes for BlackPantherActivity. onAction reloads a content
 * section chosen by actionId, and onLogout ends the session and returns to the user list. The menu
 * and long-click listeners create it with an id for each reload action, and with 0 for the logout
 * dialog.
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
import com.lantabex.activity.ui.BlackPantherActivity;

public final class BlackPantherLogoutCallback implements ActionCallback2, ActionCallback, ActionListener {
    /**
     * Read only by onAction; onLogout ignores it.
     */
    public final int actionId;
    public final BlackPantherActivity activity;

    public BlackPantherLogoutCallback(BlackPantherActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        int actionId = this.actionId;
        BlackPantherActivity activity = this.activity;
        // Ids 1, 3 and 6 reload live TV, ids 2 and 4 reload movies, and id 5 plus any other id,
        // such as the 7 used for the series long-press, reload series.
        switch (actionId) {
            case 1:
                activity.loadLiveTv();
                return;
            case 2:
                activity.loadMovies();
                return;
            case 3:
                activity.loadLiveTv();
                return;
            case 4:
                activity.loadMovies();
                return;
            case 5:
                activity.loadSerials();
                return;
            case 6:
                activity.loadLiveTv();
                return;
            default:
                activity.loadSerials();
                return;
        }
    }

    @Override
    public void onLogout() {
        BlackPantherActivity activity;
        Intent intent = new Intent(activity = this.activity, UsersListActivity.class);
        // Only for a logged-in user is the cached JSON cleared, the session dropped and the
        // success toast shown; otherwise the only extra set is "from" = "app".
        if (activity.sharedPref.isLoggedIn()) {
            new StreamAdapter(activity, 6).clearCachedJson();
            activity.sharedPref.logout();
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // finish runs after startActivity so this screen closes and the user list takes its place.
        activity.finish();
    }
}
