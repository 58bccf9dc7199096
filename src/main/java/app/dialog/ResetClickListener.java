package app.dialog;

/**
 * Yes of the reload dialog (kind 0 TV layout, 1 phone layout): closes the dialog and loads the section again, as the
 * download dialog's Yes does. The section's loader stores its download date (dateKey: "date_tv", "date_movies" or
 * "date_series") when it ends.
 */
public final class ResetClickListener extends DownloadClickListener {
    public final String dateKey;

    public ResetClickListener(ActionCallback2 callback, String dateKey, int kind) {
        super(callback, kind);
        this.dateKey = dateKey;
    }
}
