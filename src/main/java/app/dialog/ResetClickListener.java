package app.dialog;

import android.view.View;

/**
 * Yes of the reload dialog (kind 0 TV layout, 1 phone layout): closes the dialog and loads the section again. The
 * section's loader stores its download date (dateKey: "date_tv", "date_movies" or "date_series") when it ends.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final ActionCallback2 callback;
    public final String dateKey;
    public final int kind;

    public ResetClickListener(ActionCallback2 callback, String dateKey, int kind) {
        this.callback = callback;
        this.dateKey = dateKey;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        callback.onAction();
    }
}
