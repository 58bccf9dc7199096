/*
 * Runs in AsyncTaskBase's order: the progress dialog shows on the caller's thread, the files are
 * deleted on the worker, and the dialog closes on the main thread before the screen refreshes.
 */
package callbacks;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.SettingClearDataActivity;

import java.io.File;

import app.util.AsyncTaskBase;

/**
 * Kind 7: clears the app's cache folders (internal and external) in the background, then shows the cache entry
 * at 0 MB.
 */
public final class ActivityTask extends AsyncTaskBase {
    public final SettingClearDataActivity activity;
    public final int kind;

    public ActivityTask(SettingClearDataActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public String doInBackground() {
        deleteContents(activity.getCacheDir());
        // The external cache directory can be null when external storage is unavailable;
        // deleteContents returns at once for null.
        deleteContents(activity.getExternalCacheDir());
        return "1";
    }

    /**
     * Empties a directory but keeps the directory itself; subfolders are emptied first because
     * File.delete fails on a non-empty folder, and failed deletions are ignored.
     */
    private static void deleteContents(File directory) {
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        activity.progressDialog.dismiss();
        // The size is set directly rather than measured again.
        activity.cacheSize = "0 MB";
        activity.refreshItems();
        Toasty.makeText(activity, activity.getString(R.string.clear_cache) + " Success", 1);
    }
}
