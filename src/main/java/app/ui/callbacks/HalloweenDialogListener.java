package app.ui.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.dialog.ActionCallback;
import app.dialog.ActionCallback2;
import app.dialog.ActionListener;
import app.stream.parser.StreamAdapter;

import com.lantabex.R;
import com.lantabex.activity.UsersListActivity;
import com.lantabex.activity.ui.HalloweenActivity;

/**
 * The answer of a dialog on the Halloween home: the download or reload confirmed loads live TV (kinds 0 and 7), movies (6) or series (5); the logout confirmed (kind 1) signs out to the users list.
 */
public final class HalloweenDialogListener implements ActionCallback, ActionCallback2, ActionListener {

    public final int kind;
    public final HalloweenActivity activity;

    public HalloweenDialogListener(HalloweenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAction() {
        switch (kind) {
            case 6:
                activity.loadMovieData();
                break;
            case 5:
                activity.loadSeriesData();
                break;
            default:
                activity.loadLiveData();
                break;
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (activity.sharedPref.isLoggedIn()) {
            new StreamAdapter(activity, 6).clearCachedJson();
            activity.sharedPref.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
