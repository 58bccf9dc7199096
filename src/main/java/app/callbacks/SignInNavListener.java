/*
 * Opens either the player selection screen (kind 0) or the VPN profile screen (any other kind)
 * from the device sign-in screen, clearing the activities above the target from the back stack and
 * finishing sign-in.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.activity.SelectPlayerActivity;
import com.lantabex.activity.SignInDeviceActivity;

public final class SignInNavListener implements View.OnClickListener {

    public final int kind;
    public final SignInDeviceActivity activity;

    public SignInNavListener(SignInDeviceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            Intent newIntent = new Intent(activity, SelectPlayerActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the target in
            // the task is reused with the activities above it removed.
            newIntent.setFlags(67108864);
            newIntent.putExtra("from", "");
            activity.startActivity(newIntent);
            activity.finish();
        } else {
            Intent intent2 = new Intent(activity, OpenVPNProfileActivity.class);
            intent2.setFlags(67108864);
            intent2.putExtra("from", "");
            activity.startActivity(intent2);
            activity.finish();
        }
    }
}
