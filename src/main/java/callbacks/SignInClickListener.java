/*
 * Routes the sign-in screen's buttons by kind. Kind 0 validates the form and starts an
 * asynchronous login request, whose result goes to a CallbackDispatcher of kind 9 bound to the
 * activity. Kinds 1 and 2 replace this screen with the users list or the VPN profile list, and any
 * other kind opens the trial screen on top of it.
 */
package callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;
import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.activity.SignInActivity;
import com.lantabex.activity.TrialAccountActivity;
import com.lantabex.activity.UsersListActivity;

import java.util.ArrayList;

import app.callbacks.CallbackDispatcher;
import app.catalog.RequestTask;
import app.util.AppUtils;
import model.DnsEntry;

/**
 * The buttons of the sign-in screen: 0 signs in, 1 opens the users list, 2 the VPN profiles, 3 the trial line.
 */
public final class SignInClickListener implements View.OnClickListener {

    public final SignInActivity activity;
    public final int kind;

    public SignInClickListener(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                signIn();
                break;
            case 1: {
                Intent intent = new Intent(activity, UsersListActivity.class);
                // CLEAR_TOP plus finish removes the sign-in screen, so back from the next screen
                // does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 2: {
                Intent intent = new Intent(activity, OpenVPNProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default:
                // Unlike the other routes, this one leaves the sign-in screen open beneath.
                activity.startActivity(new Intent(activity, TrialAccountActivity.class));
                break;
        }
    }

    /**
     * Every field must be filled; the server is the typed URL while "External" is picked, else the picked DNS
     * entry, whose address goes into the hidden URL field so that the saved account keeps it.
     */
    private void signIn() {
        EditText[] fields = {activity.etAnyName, activity.etUserName, activity.etLoginPassword, activity.etUrl};
        for (EditText field : fields) {
            // Errors from an earlier attempt are cleared first, so only the current blank field is
            // flagged.
            field.setError(null);
        }
        // While the URL row is hidden, the DNS list's selected entry supplies the base URL,
        // overwriting any typed text; the selected position must be within the list.
        if (activity.llUrl.getVisibility() != View.VISIBLE) {
            DnsEntry dns = (DnsEntry) ((ArrayList) activity.dnsAdapter.itemList).get(activity.dnsAdapter.selectedPosition);
            activity.etUrl.setText(dns.base);
        }
        // Fields are checked in array order, and the first blank one (after trimming) gets the
        // error and focus; the rest stay unflagged.
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(AppUtils.toErrorText(activity.getString(R.string.err_cannot_empty)));
                field.requestFocus();
                return;
            }
        }
        // Connectivity is checked after validation, so a blank form reports the missing field even
        // when offline.
        if (!NetworkUtils.isConnected(activity)) {
            Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
            return;
        }
        // Spaces are stripped throughout the URL, not only at its ends; user name and password go
        // to encodeCredentials untrimmed.
        new RequestTask(new CallbackDispatcher(activity, 9), activity.etUrl.getText().toString().replace(" ", ""),
                AppUtils.encodeCredentials(activity.etUserName.getText().toString(), activity.etLoginPassword.getText().toString())).execute();
    }
}
