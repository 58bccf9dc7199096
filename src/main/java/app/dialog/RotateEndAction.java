package app.dialog;

import android.widget.ImageView;

/**
 * Ends the wobble of a dialog's icon, which DialogHelper tilts by 10 degrees when the dialog opens: the icon turns
 * back upright. kind names the dialog.
 */
public final class RotateEndAction implements Runnable {
    public final ImageView icon;
    public final int kind;

    public RotateEndAction(ImageView icon, int kind) {
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void run() {
        icon.animate().rotation(0).setDuration(300);
    }
}
