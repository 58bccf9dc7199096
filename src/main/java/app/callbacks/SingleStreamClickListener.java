/*
 * Routes clicks on the single-stream screen by kind: kinds 0 to 2 open settings, notifications or
 * downloads on top of it, and any other kind logs out by setting login_type to "none" before
 * returning to player selection.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import data.ApiClient;

import com.lantabex.activity.DownloadActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.SelectPlayerActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.SingleStreamActivity;

public final class SingleStreamClickListener implements View.OnClickListener {

    public final int kind;
    public final SingleStreamActivity activity;

    public SingleStreamClickListener(SingleStreamActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Kinds 0 to 2 keep the single-stream screen open underneath, so back returns to
                // it.
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            default:
                // An ApiClient is built for the activity, but its reference is not kept.
                new ApiClient(activity);

                // apply writes asynchronously, so the new login type may reach disk after the next
                // screen has already started.
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE).edit();
                editor.putString("login_type", "none");
                editor.apply();

                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // Intent.FLAG_ACTIVITY_CLEAR_TOP, together with finish, removes this screen so
                // back cannot return to it.
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
