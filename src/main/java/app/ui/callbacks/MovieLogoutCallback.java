/*
 * Gives MovieUiActivity one object for both dialog outcomes. onAction reloads a section chosen by
 * actionId, and onLogout ends the session and returns to the user list. Its ids follow their own
 * mapping, set by MovieLongClickListener and MovieMenuClickListener.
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
import com.lantabex.activity.ui.MovieUiActivity;

public final class MovieLogoutCallback implements ActionCallback2, ActionCallback, ActionListener {
    public final int actionId;
    public final MovieUiActivity activity;

    public MovieLogoutCallback(MovieUiActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        int actionId = this.actionId;
        MovieUiActivity activity = this.activity;
        // Ids 1 and 3 reload live TV and id 2 reloads series; any other id, including the 4 used
        // by the movies long-press, reloads movies. This mapping differs from the BlackPanther
        // one.
        switch (actionId) {
            case 1:
                activity.loadLiveTv();
                return;
            case 2:
                activity.loadSerials();
                return;
            case 3:
                activity.loadLiveTv();
                return;
            default:
                activity.loadMovies();
                return;
        }
    }

    @Override
    public void onLogout() {
        MovieUiActivity activity;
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
