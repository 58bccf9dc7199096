/*
 * Handles two buttons on LocalStorageActivity. Mode 0 opens the system picker for external videos.
 * Any other mode sets the stored login type to "none" and returns to SelectPlayerActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import data.ApiClient;

import com.lantabex.activity.LocalStorageActivity;
import com.lantabex.activity.SelectPlayerActivity;

public final class LocalStorageClickListener implements View.OnClickListener {

    public final int mode;

    public final LocalStorageActivity activity;

    public LocalStorageClickListener(LocalStorageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                int requestId = LocalStorageActivity.REQUEST_ID;
                // The picker is launched only if checkStoragePermission returns true; otherwise
                // this click starts nothing itself. The picker's result comes back through
                // settingsLauncher.
                if (activity.checkStoragePermission()) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    activity.settingsLauncher.launch(intent);
                }
                break;
            }
            default: {
                int requestId = LocalStorageActivity.REQUEST_ID;
                new ApiClient(activity);
                // The preference file is opened in private mode, and apply writes it in the
                // background, so login_type is already "none" in memory before the new screen
                // starts. CLEAR_TOP removes activities above an existing SelectPlayerActivity, and
                // this one finishes.
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0).edit();
                editor.putString("login_type", "none");
                editor.apply();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
