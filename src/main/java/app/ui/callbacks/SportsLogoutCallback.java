/*
 * Gives SportsActivity one object for both dialog outcomes. onAction reloads a section chosen by
 * actionId, and onLogout ends the session and returns to the user list. The ids come from
 * SportsLongClickListener and SportsMenuClickListener.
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
import com.lantabex.activity.ui.SportsActivity;

public final class SportsLogoutCallback implements ActionCallback2, ActionCallback, ActionListener {
    public final int actionId;
    public final SportsActivity activity;

    public SportsLogoutCallback(SportsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        int actionId = this.actionId;
        SportsActivity activity = this.activity;
        // Ids 1 and 6 reload live TV, ids 2 and 3 reload movies, and ids 4 and 5 reload series.
        // Any other id reloads live TV, so the 7 passed by the TV reload menu entry and the 0 used
        // for logout both land there.
        switch (actionId) {
            case 1:
                activity.loadLiveTv();
                return;
            case 2:
                activity.loadMovies();
                return;
            case 3:
                activity.loadMovies();
                return;
            case 4:
                activity.loadSerials();
                return;
            case 5:
                activity.loadSerials();
                return;
            case 6:
                activity.loadLiveTv();
                return;
            default:
                activity.loadLiveTv();
                return;
        }
    }

    @Override
    public void onLogout() {
        SportsActivity activity;
        Intent intent = new Intent(activity = this.activity, UsersListActivity.class);
        // Clearing the cached JSON, dropping the session and showing the toast all happen only for
        // a logged-in user.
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
        // Closes this activity after the user list has been started.
        activity.finish();
    }
}
