/*
 * Routes the activation-code screen's buttons by kind. Kind 0 checks the typed code and, when
 * online, sends it through the activity's API client on a background task. Kind 1 replaces the
 * screen with the users list, and any other kind replaces it with the VPN profile list.
 */
package callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;
import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.activity.SignInCodeActivity;
import com.lantabex.activity.UsersListActivity;

import app.callbacks.DataLoadTask;
import app.callbacks.DispatchHolder;
import app.util.AppUtils;

/**
 * The buttons of the activation-code screen: 0 asks the owner's panel for the code's line (get_activation_code;
 * DispatchHolder kind 3 then signs in with it), 1 opens the users list, 2 the VPN profiles.
 */
public final class SignInCodeClickListener implements View.OnClickListener {

    public final SignInCodeActivity activity;
    public final int kind;

    public SignInCodeClickListener(SignInCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Clearing the previous error keeps a stale message from staying after the code is
                // corrected.
                activity.etActivationCode.setError(null);
                // Trimming makes a code of only spaces count as empty; the trimmed value is the
                // one that is sent.
                String code = activity.etActivationCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    activity.etActivationCode.setError(AppUtils.toErrorText(activity.getString(R.string.err_cannot_empty)));
                    activity.etActivationCode.requestFocus();
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    // The three empty strings fill the request's other parameters; only the action
                    // and the code vary.
                    new DataLoadTask(new DispatchHolder(activity, 3),
                            activity.apiClient.buildApiRequest("get_activation_code", "", "", "", code)).execute();
                }
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            // Kind 2 and any unexpected kind both land here, opening the VPN profiles and
            // finishing this screen.
            default: {
                Intent intent = new Intent(activity, OpenVPNProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
