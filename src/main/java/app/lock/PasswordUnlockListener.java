package app.lock;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lantabex.R;

import app.dialog.ChildLockCallback;
import app.dialog.DialogHelper;
import data.ApiClient;

/**
 * Unlock of the parental-control dialog: a password among the stored ones closes the dialog and opens the locked
 * content; an empty or wrong one is refused with a message and the dialog stays. mode is the caller's item.
 */
public final class PasswordUnlockListener implements View.OnClickListener {
    public final EditText passwordInput;
    public final Context context;
    public final ApiClient apiClient;
    public final ChildLockCallback callback;
    public final int mode;

    public PasswordUnlockListener(EditText passwordInput, Context context, ApiClient apiClient,
                                  ChildLockCallback callback, int mode) {
        this.passwordInput = passwordInput;
        this.context = context;
        this.apiClient = apiClient;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        String password = passwordInput.getText().toString().trim();
        if (password.isEmpty()) {
            passwordInput.setError(context.getString(R.string.err_cannot_empty));
        } else if (apiClient.getStoredPasswords().contains(password)) {
            DialogHelper.dismissDialog();
            callback.onSuccess();
        } else {
            Toast.makeText(context, context.getString(R.string.err_password_incorrect), Toast.LENGTH_SHORT).show();
        }
    }
}
