package report;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;

import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;

import app.ui.list.ClickHandler;
import data.ApiClient;
import prefs.PrefsHelper;

/**
 * The problem report dialog (settings feedback, a movie's report). Send (ClickHandler) posts post_report with the
 * signed-in user, the title given to show and the typed text to the owner's panel; CallbackDispatcher kind 20 shows
 * the progress, toasts the answer and calls complete.
 */
public final class ActionCallback {
    public final Activity activity;
    public final AdManager adManager;
    public final ApiClient apiClient;
    public final ProgressDialog progressDialog;
    public Dialog dialog;

    public ActionCallback(Activity activity) {
        this.activity = activity;
        this.adManager = new AdManager(activity);
        this.apiClient = new ApiClient(activity);
        this.progressDialog = new ProgressDialog(activity);
    }

    public void show(String title) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report);
        ((TextView) dialog.findViewById(R.id.tv_report_title)).setText(title);
        EditText input = dialog.findViewById(R.id.et_report);
        dialog.findViewById(R.id.tv_report_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.tv_report_send).setOnClickListener(new ClickHandler(this, input, title, 3));
        PrefsHelper.applyTransparentBackground(dialog, android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The panel answered (or failed): the progress and the dialog close. */
    public void complete() {
        progressDialog.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
