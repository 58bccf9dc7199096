package app.callbacks;

import android.content.DialogInterface;

import com.lantabex.activity.LauncherActivity;

/**
 * Buttons of the launcher's error dialog: kind 0 (Exit) closes the app; kind 1 (Retry, offered when there is no
 * internet) tries the start again.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final LauncherActivity activity;
    public final int kind;

    public DialogClickListener(LauncherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            activity.finish();
        } else {
            activity.continueLaunch();
        }
    }
}
