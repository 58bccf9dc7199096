/*
 * Carries out the confirmed dialog actions for the VUI screen. onLogout sends the user to the
 * users list and closes this activity; when a session exists it first clears the cached JSON and
 * the stored login. onAction maps the type code to a section refresh: 0 and 6 reload live TV, 2
 * and 5 movies, 3 and 4 series, and any other code live TV.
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
import com.lantabex.activity.ui.VUIActivity;

public final class VUIActionCallback implements ActionCallback, ActionCallback2, ActionListener {

    public final int type;
    public final VUIActivity activity;

    public VUIActionCallback(VUIActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        VUIActivity activity = this.activity;
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Only a logged-in session clears the cache (StreamAdapter code 6) and prefs, shows the
        // logout toast and resets the task stack. Otherwise the list opens with "from" set to
        // "app".
        if (activity.prefs.isLoggedIn()) {
            new StreamAdapter(
                    activity,
                    6
            ).clearCachedJson();
            activity.prefs.logout();
            // NEW_TASK with CLEAR_TASK replaces the whole back stack with UsersListActivity, so
            // Back cannot return to screens opened under the old login.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );
            intent.putExtra("from", "");
            Toast.makeText(
                    activity,
                    activity.getString(R.string.logout_success),
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both paths start the users list and finish this activity, so VUIActivity never stays on
        // the stack.
        activity.startActivity(intent);
        activity.finish();
    }


    @Override
    public void onAction() {
        VUIActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.refreshLiveTv();
                break;
            case 5:
                activity.refreshMovies();
                break;
            case 2:
                activity.refreshMovies();
                break;
            case 3:
                activity.refreshSerials();
                break;
            case 4:
                activity.refreshSerials();
                break;
            case 6:
                activity.refreshLiveTv();
                break;
            // Any code not listed, such as 1, also refreshes live TV.
            default:
                activity.refreshLiveTv();
                break;
        }
    }
}
