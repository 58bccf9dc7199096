/*
 * Replacement for AppCompat's AlertDialog.Builder as the app's shrinker left it, under the name alert.DialogBuilder:
 * the launcher's error dialog (TaskRunner kind 18) writes the builder's parameters, which are private to AppCompat,
 * straight into params. create() hands them on to AppCompat's own builder.
 */
package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogBuilder {
    public final DialogParams params = new DialogParams();
    private final Context context;
    private final int themeResId;

    public DialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable);
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, params.negativeListener);
        }
        return builder.create();
    }
}
