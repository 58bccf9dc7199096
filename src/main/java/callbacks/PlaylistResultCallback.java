package callbacks;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lantabex.R;
import com.lantabex.activity.AddPlaylistActivity;

import java.util.Arrays;
import java.util.Locale;

/**
 * Results of the M3U playlist screen's launchers: 0 the storage permission (granted opens the file picker), 1 the
 * file picker. A chosen file counts as a playlist when its type is one of the M3U types or its name ends in .m3u
 * or .m3u8; anything else resets the form.
 */
public final class PlaylistResultCallback implements ActivityResultCallback {

    public final AddPlaylistActivity activity;
    public final int kind;

    public PlaylistResultCallback(AddPlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 0) {
            if (Boolean.TRUE.equals(result)) {
                PlaylistClickListener.browse(activity);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult == null || activityResult.getResultCode() != Activity.RESULT_OK
                || activityResult.getData() == null || activityResult.getData().getData() == null) {
            return;
        }
        Uri uri = activityResult.getData().getData();
        String name = uri.getLastPathSegment();
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception e) {
            // the name of the URI is kept
        }
        String type = activity.getContentResolver().getType(uri);
        String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (Arrays.asList(AddPlaylistActivity.mimeTypes).contains(type) || lower.endsWith(".m3u") || lower.endsWith(".m3u8")) {
            activity.selectedPath = uri.toString();
            activity.browseLabel.setText(name);
            activity.browseButton.setBackgroundResource(R.drawable.focused_save_btn);
        } else {
            activity.resetForm();
        }
    }
}
