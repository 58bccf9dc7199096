package callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;
import com.lantabex.activity.AddPlaylistActivity;
import com.lantabex.activity.UsersListActivity;

import app.util.AppUtils;
import app.wrapper.MultiTypeWrapper;
import tasks.PlaylistLoadTask;

/**
 * The buttons of the M3U playlist screen: 0 picks the file mode, 1 the URL mode, 2 adds the playlist, 3 opens
 * the users list, 4 browses for a playlist file.
 */
public final class PlaylistClickListener implements View.OnClickListener {

    public final AddPlaylistActivity activity;
    public final int kind;

    public PlaylistClickListener(AddPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.setBrowseMode(true);
                break;
            case 1:
                activity.setBrowseMode(false);
                break;
            case 2:
                addPlaylist();
                break;
            case 3: {
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default:
                // Below Android 13 the file is read with the storage permission, asked for first.
                if (Build.VERSION.SDK_INT < 33 && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    activity.contentLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    browse(activity);
                }
                break;
        }
    }

    /** Opens the system file picker on the M3U types; PlaylistResultCallback 1 gets the chosen file. */
    public static void browse(AddPlaylistActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AddPlaylistActivity.mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.fallbackLauncher.launch(intent);
    }

    /** The name must be given, and the chosen file in file mode or the URL in URL mode. */
    private void addPlaylist() {
        activity.nameInput.setError(null);
        activity.urlInput.setError(null);
        String url = activity.urlInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.nameInput.getText().toString().trim())) {
            activity.nameInput.setError(AppUtils.toErrorText(activity.getString(R.string.err_cannot_empty)));
            activity.nameInput.requestFocus();
        } else if (Boolean.TRUE.equals(activity.browseMode)) {
            if (activity.selectedPath.isEmpty()) {
                activity.resetForm();
            } else {
                new PlaylistLoadTask(activity, new MultiTypeWrapper(activity, 24), activity.selectedPath).execute();
            }
        } else if (TextUtils.isEmpty(url)) {
            activity.urlInput.setError(AppUtils.toErrorText(activity.getString(R.string.err_cannot_empty)));
            activity.urlInput.requestFocus();
        } else if (!NetworkUtils.isConnected(activity)) {
            Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
        } else {
            new PlaylistLoadTask(activity, new MultiTypeWrapper(activity, 24), url).execute();
        }
    }
}
