package app.dialog;

import android.view.View;

/**
 * Yes of the logout dialog (kind 0 TV layout, 1 phone layout): closes the dialog and signs out.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final ActionListener callback;
    public final int kind;

    public LogoutClickListener(ActionListener callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        callback.onLogout();
    }
}
