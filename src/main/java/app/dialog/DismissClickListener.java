/*
 * Click handler that closes the Dialog stored in the holder's dialog field, reading it at click
 * time rather than at construction. A null field or a dialog that is not showing is left alone, so
 * repeated taps do nothing more; both mode branches run the same steps.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.ui.DialogHolder;

public final class DismissClickListener implements View.OnClickListener {
    public final DialogHolder owner;
    public final int mode;

    public DismissClickListener(DialogHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = (Dialog) owner.dialog;

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                Dialog dialog = (Dialog) owner.dialog;

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
