package app.dialog;

import android.view.View;

/**
 * Yes of the download dialog (kind 0 TV layout, 1 phone layout): closes the dialog and loads the section.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final ActionCallback callback;
    public final int kind;

    public DownloadClickListener(ActionCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        callback.onAction();
    }
}
