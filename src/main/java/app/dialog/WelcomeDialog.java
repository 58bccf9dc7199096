/*
 * Greeting dialog that neither a back press nor an outside touch can close, laid out to fill the
 * whole screen in both directions. The name passed in is stored trimmed and is what onCreate
 * places into the welcome text.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantabex.R;

/**
 * Full-screen greeting (dialog_login.xml). Uses {@code R.id.dialog_welcome}.
 */
public final class WelcomeDialog extends Dialog {
    @NonNull
    public final String userName;

    public WelcomeDialog(@NonNull Context context, @Nullable String username) {
        super(context, R.style.FullScreenDialogTheme);
        this.userName = username != null ? username.trim() : "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView welcomeText = findViewById(R.id.dialog_welcome);
        if (welcomeText != null) {
            // Null and all-blank names both end up empty here, because the constructor maps null
            // to an empty string and trims the rest. For example, " admin " becomes "admin" and
            // gets the welcome_user format.
            if (userName.isEmpty()) {
                welcomeText.setText(R.string.welcome);
            } else {
                welcomeText.setText(getContext().getString(R.string.welcome_user, userName));
            }
        }

        Window window = getWindow();
        if (window != null) {
            com.bumptech.glide.d_2.o(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
