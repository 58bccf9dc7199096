/*
 * Turns an integer index into the action a dialog callback performs for a GlossyActivity. onAction
 * starts one of the three content loads, and onLogout ends the session and opens the user list.
 * The listeners in this package create it with an index tied to the tapped item.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.stream.parser.StreamAdapter;
import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.ActionListener;
import com.lantabex.R;
import com.lantabex.activity.UsersListActivity;
import com.lantabex.activity.ui.GlossyActivity;

public final class GlossyCallback implements ActionCallback, ActionCallback2, ActionListener {

    public final int index;
    public final GlossyActivity activity;

    public GlossyCallback(GlossyActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Indexes 2 and 4 load series, 3 and 5 load movies, and 0, 6 and every other value,
        // including 1 and 7, load live TV.
        switch (index) {
            case 0:
                activity.loadLiveTv();
                return;
            case 2:
                activity.loadSeries();
                return;
            case 3:
                activity.loadMovies();
                return;
            case 4:
                activity.loadSeries();
                return;
            case 5:
                activity.loadMovies();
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
        Intent intent = new Intent(this.activity, UsersListActivity.class);
        // Only a logged-in session has its cached JSON cleared and is logged out; otherwise the
        // user list opens with "from" set to "app" and no extra flags.
        if (this.activity.sessionHelper.isLoggedIn()) {
            new StreamAdapter(this.activity, 6).clearCachedJson();
            this.activity.sessionHelper.logout();
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(this.activity, this.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        this.activity.startActivity(intent);
        // Calling finish after startActivity keeps this screen out of the back stack in both
        // branches.
        this.activity.finish();
    }
}
