/*
 * Replacement for the options dialog that the merged library piece androidx/nemosofts/material/ClickActionListener
 * dismisses (dialog.OptionsDialog).
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

public class OptionsDialog extends Dialog {
    public OptionsDialog(Context context) {
        super(context);
    }
}
