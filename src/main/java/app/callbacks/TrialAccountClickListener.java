/*
 * Handles TrialAccountActivity clicks. Mode 0 returns to UsersListActivity. Any other mode sends
 * an "add_trial" request for the activity's user name, but only when the device is online.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import app.catalog.RequestTask;

import com.lantabex.R;
import com.lantabex.activity.TrialAccountActivity;
import com.lantabex.activity.UsersListActivity;

public final class TrialAccountClickListener implements View.OnClickListener {

    public final int mode;

    public final TrialAccountActivity activity;

    public TrialAccountClickListener(TrialAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                int requestId = TrialAccountActivity.REQUEST_ID;
                Intent intent = new Intent(activity, UsersListActivity.class);
                // CLEAR_TOP drops activities above an existing UsersListActivity, and this screen
                // finishes, so Back does not return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default: {
                int requestId = TrialAccountActivity.REQUEST_ID;
                // Without a connection only a toast appears and no request is built. Otherwise the
                // trialApi request, built from the user name and three empty strings, runs in a
                // DataLoadTask paired with a CallbackDispatcher in mode 11.
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    return;
                }
                new DataLoadTask(
                        new CallbackDispatcher(activity, 11),
                        activity.trialApi
                                .buildApiRequest("add_trial",
                                        activity.userName, "", "", "")
                )
                        .execute();
            }
        }
    }

}
