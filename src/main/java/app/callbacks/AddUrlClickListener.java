/*
 * Handles clicks on the add-URL screen. Mode 0 checks the name and URL fields and starts a load.
 * Any other mode switches the login type to single_stream, opens the single-stream screen and
 * closes this one.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.AddSingleURLActivity;
import com.lantabex.activity.SingleStreamActivity;

import app.util.AppUtils;

public final class AddUrlClickListener implements View.OnClickListener {
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddUrlClickListener(AddSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Old errors are cleared first, so only the problem found on this click stays
                // marked.
                activity.nameInput.setError(null);
                activity.urlInput.setError(null);
                String enteredName = activity.nameInput.getText().toString().trim();
                String enteredUrl = activity.urlInput.getText().toString().trim();
                // The name is checked before the URL, so when both are blank only the name field
                // is flagged and focused. Input made only of spaces counts as blank after trim.
                if (TextUtils.isEmpty(enteredName)) {
                    activity.nameInput.setError(AppUtils.toErrorText(activity.getString(R.string.err_cannot_empty)));
                    activity.nameInput.requestFocus();
                } else if (TextUtils.isEmpty(enteredUrl)) {
                    activity.urlInput.setError(AppUtils.toErrorText(activity.getString(R.string.err_cannot_empty)));
                    activity.urlInput.requestFocus();
                } else {
                    // The trimmed values reach DataLoadTask only when both are non-empty.
                    new DataLoadTask(activity, enteredName, enteredUrl).execute();
                }
                break;
            default:
                // The login type is saved before the new screen starts.
                activity.prefsHelper.setLoginType("single_stream");
                activity.startActivity(new Intent(activity, SingleStreamActivity.class).setFlags(67108864));
                // Finishing after startActivity removes this screen, so going back does not return
                // to it.
                activity.finish();
                break;
        }
    }
}
