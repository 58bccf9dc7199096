package app.util;

import android.app.Dialog;

import app.dialog.DialogHelper;

/**
 * Closes a dialog on the thread it runs on (DialogHelper posts it to the main thread); kind 3 closes the dialog
 * DialogHelper shows at the time it runs, if it is still showing.
 */
public final class DismissRunnable implements Runnable {
    public final int kind;

    public DismissRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Dialog dialog = DialogHelper.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
