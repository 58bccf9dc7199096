/*
 * Replacement for AppCompat's AlertController.AlertParams (private to AppCompat) as the app's shrinker left it, under
 * the name alert.DialogParams: the texts, buttons and cancelability of an alert dialog being built.
 */
package alert;

import android.content.DialogInterface;

public class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
