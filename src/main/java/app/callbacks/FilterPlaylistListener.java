/*
 * Serves as dialog, list and refresh callback for the filter-playlist screen, with mode picking
 * the behavior. onSuccess refreshes the list in every mode. On selection, mode 2 returns the
 * chosen channel's stream_id to the caller and finishes; other modes post a FilterPlaylistRunnable
 * for that position. onRefresh posts a FilterPlaylistTask in mode 1, which reapplies the current
 * filter.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lantabex.activity.FilterPlaylistActivity;

import app.dialog.ChildLockCallback;
import app.dialog.FilterCallback;
import model.LiveChannel;
import app.ui.list.CallbackListener;
import app.ui.list.PositionListener;

public final class FilterPlaylistListener implements ChildLockCallback, FilterCallback, CallbackListener, PositionListener {
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistListener(FilterPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        switch (mode) {
            case 0:
                activity.refreshList();
                return;
            default:
                activity.refreshList();
                return;
        }
    }

    @Override public void onPositionSelected(int position) {
        switch (mode) {
            case 2: {
                Intent intent = new Intent();
                // The position indexes activity.items, so the entry there has to be a LiveChannel.
                intent.putExtra("stream_id", ((LiveChannel) activity.items.get(position)).streamId);
                // -1 is Activity.RESULT_OK, letting the caller read stream_id from the returned
                // intent.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            default:
                // A zero delay still queues the work on the main looper, so it runs after the
                // current callback returns rather than inside it.
                new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistRunnable(activity, position, 1), 0L);
                return;
        }
    }

    @Override
    public void onRefresh() {
        new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistTask(activity, 1), 0L);
    }
}
