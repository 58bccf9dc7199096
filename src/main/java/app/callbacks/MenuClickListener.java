/*
 * Routes the playlist home's buttons to their screens by the kind given at construction, and also
 * answers the logout dialog. The logout button passes this listener itself to
 * DialogHelper.showLogoutDialog, so onLogout runs only after the user confirms. onAction belongs
 * to the dialog interfaces it implements.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lantabex.R;
import com.lantabex.activity.DownloadActivity;
import com.lantabex.activity.LiveTvActivity;
import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.MultipleScreenActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.PlaylistActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.UsersListActivity;

import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.ActionListener;
import app.dialog.DialogHelper;
import app.stream.parser.StreamAdapter;

/**
 * The buttons of the playlist home: 0 notifications, 1 downloads, 2 log out (after the dialog), 3 settings,
 * 4 multi-screen, 5 live TV and 6 movies of the playlist.
 */
public final class MenuClickListener implements View.OnClickListener, ActionCallback, ActionCallback2, ActionListener {

    public final PlaylistActivity activity;
    public final int kind;

    public MenuClickListener(PlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 2:
                // This object is passed as the dialog's answer, so the sign-out happens in
                // onLogout and not here.
                DialogHelper.showLogoutDialog(activity, this);
                break;
            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                break;
            case 5:
                // Live TV and movies get pageType playlist so those screens open on the playlist's
                // content. Any kind other than 0 to 5 opens movies.
                activity.startActivity(new Intent(activity, LiveTvActivity.class).putExtra("pageType", "playlist"));
                break;
            default:
                activity.startActivity(new Intent(activity, MovieActivity.class).putExtra("pageType", "playlist"));
                break;
        }
    }

    /** The playlist home has no section to reload. */
    @Override
    public void onAction() {
    }

    /** Signs out of the playlist: the cached lists and the session go, and the saved accounts open as a new task. */
    @Override
    public void onLogout() {
        // The cached lists are cleared before the session ends, so the next account does not see
        // this playlist's data.
        new StreamAdapter(activity, 6).clearCachedJson();
        activity.session.logout();
        Intent intent = new Intent(activity, UsersListActivity.class);
        // NEW_TASK with CLEAR_TASK drops every screen of the current task, so Back from the
        // account list cannot return to the signed-out home.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "");
        Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        activity.startActivity(intent);
        activity.finish();
    }
}
