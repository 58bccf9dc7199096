/*
 * Serves LocalStorageActivity as its folder-list selection listener. It is also the callback for a
 * permission request, whose result arrives as a Boolean.
 */
package app.callbacks;

import android.widget.Toast;

import app.ui.list.PositionListener;

import com.lantabex.R;
import com.lantabex.activity.LocalStorageActivity;

import model.CategoryItem;

public final class LocalStorageCallbacks implements androidx.activity.result.ActivityResultCallback, PositionListener {

    public final LocalStorageActivity activity;

    public LocalStorageCallbacks(LocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        // The folder name is set first so that filterByFolder, called next, works from the new
        // selection; the adapter is then told which row to highlight.
        activity.currentFolder = ((CategoryItem) activity.folders.get(position)).name;
        activity.displayVideos(activity.filterByFolder());
        activity.folderAdapter.setSelectedPosition(position);
    }

    @Override
    public void onActivityResult(Object object) {
        Boolean isGranted = (Boolean) object;
        int requestId = LocalStorageActivity.REQUEST_ID;
        // Boolean.TRUE.equals treats a null result the same as a refusal. On a grant, a
        // CatchUpUpdateTask in mode 6 is started before the toast.
        if (Boolean.TRUE.equals(isGranted)) {
            new CatchUpUpdateTask(activity, 6).execute();
            Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
    }
}
