/*
 * Builds and shows the parental-control PIN dialog as soon as it is constructed, so a caller only
 * needs to create it. The constructor inflates the layout, relabels the unlock button as save, and
 * wires save, close and cancel. Saving trims the PIN, rejects an empty one with an inline error,
 * and otherwise stores it before dismissing.
 */
package of;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.material.Toasty;

import app.dialog.DismissClickListener;
import app.ui.DialogHolder;

import com.lantabex.R;

import java.util.Collections;
import java.util.HashSet;

import data.ApiClient;
import prefs.PrefsHelper;

/**
 * The parental control dialog of the settings: the PIN typed here becomes the password that locked categories and
 * channels ask for (ApiClient.getStoredPasswords). Opening it shows it.
 */
public final class DialogHelper extends DialogHolder {
    public final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_child_count);
        EditText input = dialog.findViewById(R.id.et_password_adult);
        TextView save = dialog.findViewById(R.id.tv_unlock_adult);
        save.setText(R.string.save);
        save.setOnClickListener(view -> save(input));
        dialog.findViewById(R.id.iv_close_adult).setOnClickListener(new DismissClickListener(this, 0));
        dialog.findViewById(R.id.tv_cancel_adult).setOnClickListener(new DismissClickListener(this, 1));
        PrefsHelper.applyTransparentBackground(dialog, android.R.color.transparent);
        // The width is set after show; if the window is null, the dialog keeps its default size.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void save(EditText input) {
        // Trimming makes a PIN of only spaces count as empty; for example, " 12 " is saved as
        // "12".
        String pin = input.getText().toString().trim();
        if (pin.isEmpty()) {
            input.setError(activity.getString(R.string.err_pin_empty));
            input.requestFocus();
            return;
        }
        ApiClient prefs = new ApiClient(activity);
        // Writing a one-element set replaces every PIN stored before, so only the latest one is
        // kept; apply writes in the background.
        prefs.editor.putStringSet("child_lock_passwords", new HashSet<>(Collections.singleton(pin))).apply();
        Toasty.makeText(activity, activity.getString(R.string.msg_pin_saved), 1);
        dialog.dismiss();
    }
}
