/*
 * Turns a long press on a download card into a delete confirmation dialog, carrying the owning
 * adapter, the pressed holder and its DownloadItem through to the dialog's menu callback.
 */
package app.ui.list;

import android.view.View;

import app.dialog.DialogHelper;
import callbacks.MenuItemClickListener;
import model.DownloadItem;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final DownloadItem data;
    public final CardViewHolder item;
    public final DownloadAdapter owner;

    public ItemLongClickListener(DownloadAdapter owner, CardViewHolder item, DownloadItem data) {
        this.owner = owner;
        this.item = item;
        this.data = data;
    }

    @Override
    public boolean onLongClick(View v) {
        // The dialog is shown with the owner adapter's context.
        DialogHelper.showDeleteDialog(owner.context, new MenuItemClickListener(owner, item, data
                , 9));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
