/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * The library's toasts. The callers pass the kind of message as the last argument (0 error, 1 success, 2 info,
 * 3 warning, or a Toast length); every kind shows as a plain short toast with the message.
 */
public final class Toasty {

    private Toasty() {
    }

    public static void makeText(Context context, String message, int type) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The flag (every caller passes true) changes nothing in how the toast shows.
     */
    public static void makeText(Context context, boolean flag, String message, int type) {
        makeText(context, message, type);
    }

    /**
     * A click on a library dialog's control closes the dialog.
     */
    public static void handleClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
