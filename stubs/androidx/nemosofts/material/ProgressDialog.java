/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A loading dialog: a spinning progress bar on a transparent window, with no title.
 */
public class ProgressDialog extends Dialog {

    /**
     * Not cancelable: it stays until the caller dismisses it.
     */
    public ProgressDialog(Context context) {
        this(context, false);
    }

    public ProgressDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
