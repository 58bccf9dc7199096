package app.dialog;

import android.view.View;

/**
 * Delete of the delete dialog (kind 0 TV layout, 1 phone layout): closes the dialog and removes the item.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final PermissionCallback callback;
    public final int kind;

    public DeleteClickListener(PermissionCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        callback.runAction();
    }
}
