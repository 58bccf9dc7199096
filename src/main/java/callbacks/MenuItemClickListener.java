/*
 * Removes one stored download on confirmation. The database row matching both the stream id and
 * the temp name is deleted, then the video file and its poster are deleted. The row also leaves
 * the adapter's list, and the download screen is told to update its empty state. The database
 * helper is opened and closed within the call.
 */
package callbacks;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.activity.DownloadActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.io.File;

import app.dialog.PermissionCallback;
import app.ui.list.CardViewHolder;
import app.ui.list.DownloadAdapter;
import model.DownloadItem;

/**
 * Kind 9: Delete in the delete dialog of a stored download. Its row leaves the download table, its file and poster
 * are deleted, and the row leaves the list.
 */
public final class MenuItemClickListener implements PermissionCallback {
    public final DownloadAdapter adapter;
    public final CardViewHolder holder;
    public final DownloadItem item;
    public final int kind;

    public MenuItemClickListener(DownloadAdapter adapter, CardViewHolder holder, DownloadItem item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void runAction() {
        Context context = adapter.context;
        AppDatabaseHelper database = new AppDatabaseHelper(context);
        // Both stream_id and temp_name must match, so other stored copies of the same stream keep
        // their rows.
        database.database.delete(item.table, "stream_id=? AND temp_name=?", new String[]{item.streamId, item.tempName});
        database.close();
        new File(item.videoUrl).delete();
        // The poster sits beside the video and is named after tempName; for example, video
        // /x/v.mp4 with tempName "a" gives /x/a.jpg. Failed deletes are ignored.
        new File(new File(item.videoUrl).getParentFile(), item.tempName + ".jpg").delete();
        // The position is read now rather than when the dialog opened; if the row is already gone,
        // the list is left as it is, but the row and files are still deleted.
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        }
        Toast.makeText(context, context.getString(R.string.delete), Toast.LENGTH_SHORT).show();
        ((DownloadActivity) adapter.listener.owner).setEmpty();
    }
}
