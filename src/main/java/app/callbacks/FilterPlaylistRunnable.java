/*
 * Runs one of two playlist-filter actions for a chosen category position. Operation 0 resets
 * paging and reloads, showing a child-lock prompt first when the category name is restricted. Any
 * other operation hands the position to setCategory.
 */
package app.callbacks;

import app.dialog.DialogHelper;
import app.util.AppUtils;

import com.lantabex.activity.FilterPlaylistActivity;

public final class FilterPlaylistRunnable implements Runnable {
    public final FilterPlaylistActivity activity;
    public final int position;
    public final int operation;

    public FilterPlaylistRunnable(FilterPlaylistActivity activity, int position, int operation) {
        this.operation = operation;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        switch (operation) {
            case 0 -> {
                FilterPlaylistActivity a = activity;
                // Paging state is reset before the lock check, so the list is cleared and page
                // returns to 1 whichever way that check goes.
                if (!a.items.isEmpty()) {
                    a.items.clear();
                }
                a.isOver = false;
                a.isScroll = false;
                a.isLoading = false;
                a.page = 1;
                if (AppUtils.isRestricted(a.categories.get(position).name)) {
                    DialogHelper.showChildLockDialog(a, a.lockValue, new FilterPlaylistListener(a, 0));
                } else {
                    a.getData();
                }
            }
            default -> activity.setCategory(position);
        }
    }
}
