/*
 * Builds the app's modal dialogs (list choice, sort filter, exit, logout, screen picker, download,
 * reload, delete, child-lock password and an image popup) and keeps the one in use in the static
 * currentDialog. Each show method, once past its early checks, hands any open dialog to
 * dismissDialog and clears the reference before building its own. Several pick a TV or phone
 * layout through DeviceUtils.isTvBox. Every dialog that gets built has its buttons wired to
 * listener objects, gets a transparent background and the dialogAnimation style, is shown, and is
 * then widened to MATCH_PARENT.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.material.b0_2;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import data.ApiClient;
import app.lock.PasswordUnlockListener;
import prefs.PrefsHelper;
import app.util.DismissRunnable;
import app.stream.parser.StreamAdapter;
import app.callbacks.CallbackDispatcher;
import app.ui.list.MixedListAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.ui.list.RadioSubmitListener;
import listeners.ScreenSelectListener;

public abstract class DialogHelper {
    /**
     * The one dialog this class is tracking. Each show method replaces it and dismissDialog checks
     * it, so calls made from different screens all share it.
     */
    public static Dialog currentDialog;
    /**
     * Sort flag loaded by showFilterDialog from the saved preference. True checks rd_1, and false,
     * which is also the value for an unknown mode, checks rd_2.
     */
    public static Boolean filterValue = false;

    /**
     * Shows a two-column list built from dataList under the given title. The line value is passed
     * unchanged to MixedListAdapter, and the submit button gets a RadioSubmitListener built from
     * the callback and this same adapter instance.
     */
    public static void showRadioDialog(Context context, ArrayList dataList, int line,
                                String title, RadioSelectCallback callback) {

        // A null context returns before the existing dialog is touched, so the previous dialog
        // stays open.
        if (context == null) return;

        // The previous dialog is released first because currentDialog is about to be overwritten,
        // and the old one could then no longer be reached through dismissDialog.
        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        currentDialog = new Dialog(context);
        // The title feature must be requested before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.setContentView(R.layout.dialog_radio_btn);

        TextView tvTitle = currentDialog.findViewById(R.id.tv_page_title_dil);
        tvTitle.setText(title);

        RecyclerView rvRadio = currentDialog.findViewById(R.id.rv_radio_btn);
        // Two columns; the setSpanCount call repeats the span already given to the constructor.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanCount(2);
        rvRadio.setLayoutManager(gridLayoutManager);
        rvRadio.setItemAnimator(new DefaultItemAnimator());

        MixedListAdapter adapter = new MixedListAdapter(context, dataList, line);
        rvRadio.setAdapter(adapter);

        // Close and cancel use CodeClickListener with 4 and 5; across this class no two buttons
        // share a CodeClickListener number.
        currentDialog.findViewById(R.id.tv_submit).setOnClickListener(
                new RadioSubmitListener(2, callback, adapter));
        currentDialog.findViewById(R.id.iv_close)
                .setOnClickListener(new CodeClickListener(4));
        currentDialog.findViewById(R.id.tv_cancel)
                .setOnClickListener(new CodeClickListener(5));

        // The transparent color is applied to the dialog, and the animation style is written into
        // the window attributes before show so it is in place when the dialog first appears.
        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);
        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();

        // The width fills the screen and the height follows the content; this is applied only once
        // the dialog is showing.
        Window window = currentDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows a two-option sort dialog for one content type with the saved option preselected.
     * Cancel and submit are left to FilterClickListener, which receives the mode, the adapter and
     * the callback.
     */
    public static void showFilterDialog(Context context, int mode, FilterCallback callback) {

        if (context == null) return;

        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        // The StreamAdapter is built before the dialog; it supplies the saved order flags read
        // below and is passed to both filter listeners.
        StreamAdapter adapter = new StreamAdapter(context, 6);
        currentDialog = new Dialog(context);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // TV boxes get a separate filter layout. Both layouts need every view id looked up below,
        // since the lookups have no null checks.
        if (DeviceUtils.isTvBox(context)) {
            currentDialog.setContentView(R.layout.dialog_filter_tv);
        } else {
            currentDialog.setContentView(R.layout.dialog_filter);
        }

        currentDialog.findViewById(R.id.iv_close_btn)
                .setOnClickListener(new CodeClickListener(13));

        // Saved sort order for the selected content type (1 live, 2 movies, 3 series, 4 episodes)
        filterValue = false;
        // Because of the reset just above, a mode outside 1 to 4 leaves filterValue false; for
        // example, mode 5 preselects rd_2. Each branch reads a different preference key.
        if (mode == 1) {
            filterValue = adapter.getBooleanPref("live_order");
        } else if (mode == 2) {
            filterValue = adapter.getBooleanPref("movie_order");
        } else if (mode == 3) {
            filterValue = adapter.getBooleanPref("series_order");
        } else if (mode == 4) {
            filterValue = adapter.getBooleanPref("episodes_order");
        }

        RadioGroup radioGroup = currentDialog.findViewById(R.id.rg);
        // If filterValue were null, Boolean.TRUE.equals would return false and select rd_2 instead
        // of failing on unboxing.
        if (Boolean.TRUE.equals(filterValue)) {
            radioGroup.check(R.id.rd_1);
        } else {
            radioGroup.check(R.id.rd_2);
        }

        currentDialog.findViewById(R.id.rd_1)
                .setOnClickListener(new CodeClickListener(14));
        currentDialog.findViewById(R.id.rd_2)
                .setOnClickListener(new CodeClickListener(16));
        // Cancel and submit share one listener class, and the last argument tells them apart: 0
        // for cancel, 1 for submit.
        currentDialog.findViewById(R.id.btn_cancel_filter)
                .setOnClickListener(new FilterClickListener(mode, adapter, callback, 0));
        currentDialog.findViewById(R.id.btn_submit_filter)
                .setOnClickListener(new FilterClickListener(mode, adapter, callback, 1));

        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);
        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();

        currentDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Asks whether to leave the app. The TV layout wires only its cancel and yes buttons and sets
     * no icon or text here. The phone layout also sets an icon, title and message and adds a close
     * button.
     */
    public static void showExitDialog(Activity activity) {

        // A finishing activity is skipped because showing a dialog on it can throw
        // WindowManager.BadTokenException.
        if (activity == null || activity.isFinishing()) return;

        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        // The device check is done once and reused, both for the layout choice and for the focus
        // request after show.
        boolean tvBox = DeviceUtils.isTvBox(activity);
        currentDialog = new Dialog(activity);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (tvBox) {
            currentDialog.setContentView(R.layout.dialog_app_tv);
            currentDialog.findViewById(R.id.tv_do_cancel)
                    .setOnClickListener(new CodeClickListener(0));
            currentDialog.findViewById(R.id.tv_do_yes)
                    .setOnClickListener(new b0_2(activity, 2));
        } else {
            currentDialog.setContentView(R.layout.dialog_app);
            ImageView ivDialog = currentDialog.findViewById(R.id.iv_dialog_icon);
            ivDialog.setImageResource(R.drawable.ic_exit_to_app);
            // The icon tilts 10 degrees over 300 ms, and RotateEndAction runs when that animation
            // ends. Each dialog and layout passes it a different number.
            ivDialog.animate().rotation(10).setDuration(300)
                    .withEndAction(new RotateEndAction(ivDialog, 3));
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_title))
                    .setText(R.string.exit);
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_msg))
                    .setText(R.string.sure_exit);
            currentDialog.findViewById(R.id.iv_dialog_close)
                    .setOnClickListener(new CodeClickListener(9));
            currentDialog.findViewById(R.id.tv_dialog_no)
                    .setOnClickListener(new CodeClickListener(15));
            currentDialog.findViewById(R.id.tv_dialog_yes)
                    .setOnClickListener(new b0_2(activity, 4));
        }

        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);
        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();
        // On TV, focus goes to cancel after show, so the remote's first select press lands on
        // cancel rather than yes.
        if (tvBox) {
            currentDialog.findViewById(R.id.tv_do_cancel).requestFocus();
        }

        Window window = currentDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Asks the user to confirm logout. Only the yes buttons reach the callback, through
     * LogoutClickListener with 0 for the TV layout and 1 for the phone layout; the no and close
     * buttons get CodeClickListener numbers.
     */
    public static void showLogoutDialog(Activity activity, ActionListener callback) {

        if (activity == null || activity.isFinishing()) return;

        boolean tvBox = DeviceUtils.isTvBox(activity);

        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        currentDialog = new Dialog(activity);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // On TV the shared dialog_app_tv layout is relabelled: tv_do_yes reads yes and
        // tv_do_cancel reads no.
        if (tvBox) {
            currentDialog.setContentView(R.layout.dialog_app_tv);
            ImageView ivDialog = currentDialog.findViewById(R.id.iv_dialog_icon);
            ivDialog.setImageResource(R.drawable.ic_exit_to_app);
            ivDialog.animate().rotation(10).setDuration(300)
                    .withEndAction(new RotateEndAction(ivDialog, 8));
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_desc))
                    .setText(R.string.sure_logout);
            TextView tvYes = currentDialog.findViewById(R.id.tv_do_yes);
            tvYes.setText(R.string.yes);
            tvYes.setOnClickListener(new LogoutClickListener(callback, 0));
            TextView tvNo = currentDialog.findViewById(R.id.tv_do_cancel);
            tvNo.setText(R.string.no);
            tvNo.setOnClickListener(new CodeClickListener(17));
        } else {
            currentDialog.setContentView(R.layout.dialog_app);
            ImageView ivDialog = currentDialog.findViewById(R.id.iv_dialog_icon);
            ivDialog.setImageResource(R.drawable.ic_exit_to_app);
            ivDialog.animate().rotation(10).setDuration(300)
                    .withEndAction(new RotateEndAction(ivDialog, 9));
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_title))
                    .setText(R.string.logout);
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_msg))
                    .setText(R.string.sure_logout);
            currentDialog.findViewById(R.id.iv_dialog_close)
                    .setOnClickListener(new CodeClickListener(18));
            // tvYes holds the tv_dialog_no view, which is labelled no and uses code 19. tvNo holds
            // tv_dialog_yes, which is labelled yes and runs the logout listener.
            TextView tvYes = currentDialog.findViewById(R.id.tv_dialog_no);
            tvYes.setText(R.string.no);
            tvYes.setOnClickListener(new CodeClickListener(19));
            TextView tvNo = currentDialog.findViewById(R.id.tv_dialog_yes);
            tvNo.setText(R.string.yes);
            tvNo.setOnClickListener(new LogoutClickListener(callback, 1));
        }

        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);
        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();
        if (tvBox) {
            currentDialog.findViewById(R.id.tv_do_cancel).requestFocus();
        }

        Window window = currentDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Lets the user pick one of five screen options, each passed to the callback through a
     * ScreenClickListener.
     */
    public static void showScreenDialog(Activity activity, ScreenSelectListener callback) {

        if (activity.isFinishing()) return;

        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        currentDialog = new Dialog(activity);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.setContentView(R.layout.dialog_screen);
        // With cancelable turned off, back presses and outside taps leave the dialog open.
        currentDialog.setCancelable(false);

        // The numbers do not follow the visual order: screen one passes 4, and screens two to five
        // pass 0 to 3.
        currentDialog.findViewById(R.id.iv_screen_one)
                .setOnClickListener(new ScreenClickListener(callback, 4));
        currentDialog.findViewById(R.id.iv_screen_two)
                .setOnClickListener(new ScreenClickListener(callback, 0));
        currentDialog.findViewById(R.id.iv_screen_three)
                .setOnClickListener(new ScreenClickListener(callback, 1));
        currentDialog.findViewById(R.id.iv_screen_four)
                .setOnClickListener(new ScreenClickListener(callback, 2));
        currentDialog.findViewById(R.id.iv_screen_five)
                .setOnClickListener(new ScreenClickListener(callback, 3));
        // ScreenKeyListener is given the same callback as the five buttons, so key events on the
        // dialog reach it.
        currentDialog.setOnKeyListener(new ScreenKeyListener(callback));

        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);
        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();

        Window window = currentDialog.getWindow();
        if (window != null) {
            com.bumptech.glide.d_2.o(window);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Offers a download. Only the phone layout shows the live_not_downloaded title, while both
     * layouts ask want_to_download. Yes calls DownloadClickListener with the callback, using 0 on
     * TV and 1 on phone.
     */
    public static void showDownloadDialog(BaseActivity activity, ActionCallback callback) {

        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        boolean tvBox = DeviceUtils.isTvBox(activity);
        currentDialog = new Dialog(activity);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (tvBox) {
            currentDialog.setContentView(R.layout.dialog_app_tv);

            ImageView ivDialog = currentDialog.findViewById(R.id.iv_dialog_icon);
            ivDialog.setImageResource(R.drawable.ic_file_download);
            ivDialog.animate().rotation(10).setDuration(300)
                    .withEndAction(new RotateEndAction(ivDialog, 4));
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_desc))
                    .setText(R.string.want_to_download);
            TextView tvYes = currentDialog.findViewById(R.id.tv_do_yes);
            tvYes.setText(R.string.yes);
            tvYes.setOnClickListener(new DownloadClickListener(callback, 0));
            TextView tvNo = currentDialog.findViewById(R.id.tv_do_cancel);
            tvNo.setText(R.string.no);
            tvNo.setOnClickListener(new CodeClickListener(6));
        } else {
            currentDialog.setContentView(R.layout.dialog_app);

            ImageView ivDialog = currentDialog.findViewById(R.id.iv_dialog_icon);
            ivDialog.setImageResource(R.drawable.ic_file_download);
            ivDialog.animate().rotation(10).setDuration(300)
                    .withEndAction(new RotateEndAction(ivDialog, 5));
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_title))
                    .setText(R.string.live_not_downloaded);
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_msg))
                    .setText(R.string.want_to_download);
            currentDialog.findViewById(R.id.iv_dialog_close)
                    .setOnClickListener(new CodeClickListener(7));
            TextView tvYes = currentDialog.findViewById(R.id.tv_dialog_no);
            tvYes.setText(R.string.no);
            tvYes.setOnClickListener(new CodeClickListener(8));
            TextView tvNo = currentDialog.findViewById(R.id.tv_dialog_yes);
            tvNo.setText(R.string.yes);
            tvNo.setOnClickListener(new DownloadClickListener(callback, 1));
        }

        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);
        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();
        if (tvBox) {
            currentDialog.findViewById(R.id.tv_do_cancel).requestFocus();
        }

        Window window = currentDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Confirms a data reload. The size value is not displayed here; it is handed to
     * ResetClickListener together with the callback, with 0 for the TV layout and 1 for the phone
     * layout.
     */
    public static void showReloadDialog(Activity activity, String size, ActionCallback2 callback) {

        if (activity == null || activity.isFinishing()) return;

        boolean tvBox = DeviceUtils.isTvBox(activity);

        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        currentDialog = new Dialog(activity);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (tvBox) {
            currentDialog.setContentView(R.layout.dialog_app_tv);
            ImageView ivDialog = currentDialog.findViewById(R.id.iv_dialog_icon);
            ivDialog.setImageResource(R.drawable.ic_reset);
            ivDialog.animate().rotation(10).setDuration(300)
                    .withEndAction(new RotateEndAction(ivDialog, 10));
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_desc))
                    .setText(R.string.sure_reload_data);
            TextView tvYes = currentDialog.findViewById(R.id.tv_do_yes);
            tvYes.setText(R.string.yes);
            tvYes.setOnClickListener(new ResetClickListener(callback, size, 0));
            TextView tvNo = currentDialog.findViewById(R.id.tv_do_cancel);
            tvNo.setText(R.string.no);
            tvNo.setOnClickListener(new CodeClickListener(20));
        } else {
            currentDialog.setContentView(R.layout.dialog_app);
            ImageView ivDialog = currentDialog.findViewById(R.id.iv_dialog_icon);
            ivDialog.setImageResource(R.drawable.ic_reset);
            ivDialog.animate().rotation(10).setDuration(300)
                    .withEndAction(new RotateEndAction(ivDialog, 11));
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_title))
                    .setText(R.string.reload_data);
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_msg))
                    .setText(R.string.sure_reload_data);
            currentDialog.findViewById(R.id.iv_dialog_close)
                    .setOnClickListener(new CodeClickListener(21));
            TextView tvYes = currentDialog.findViewById(R.id.tv_dialog_no);
            tvYes.setText(R.string.no);
            tvYes.setOnClickListener(new CodeClickListener(22));
            TextView tvNo = currentDialog.findViewById(R.id.tv_dialog_yes);
            tvNo.setText(R.string.yes);
            tvNo.setOnClickListener(new ResetClickListener(callback, size, 1));
        }

        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);
        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();
        if (tvBox) {
            currentDialog.findViewById(R.id.tv_do_cancel).requestFocus();
        }

        Window window = currentDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Confirms a delete. The confirm buttons read delete rather than yes and call
     * DeleteClickListener with the PermissionCallback, while cancel and close use
     * CodeClickListener numbers 10 to 12.
     */
    public static void showDeleteDialog(Context context, PermissionCallback callback) {

        if (context == null) return;

        // The method takes a Context rather than an Activity, so only a null context is rejected.
        boolean tvBox = DeviceUtils.isTvBox(context);
        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        currentDialog = new Dialog(context);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (tvBox) {
            currentDialog.setContentView(R.layout.dialog_app_tv);

            ImageView ivDialog = currentDialog.findViewById(R.id.iv_dialog_icon);
            ivDialog.setImageResource(R.drawable.ic_trash);
            ivDialog.animate().rotation(10).setDuration(300)
                    .withEndAction(new RotateEndAction(ivDialog, 6));
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_desc))
                    .setText(R.string.sure_delete);
            TextView tvYes = currentDialog.findViewById(R.id.tv_do_yes);
            tvYes.setText(R.string.delete);
            tvYes.setOnClickListener(new DeleteClickListener(callback, 0));
            TextView tvNo = currentDialog.findViewById(R.id.tv_do_cancel);
            tvNo.setText(R.string.cancel);
            tvNo.setOnClickListener(new CodeClickListener(10));
        } else {
            currentDialog.setContentView(R.layout.dialog_app);

            ImageView ivDialog = currentDialog.findViewById(R.id.iv_dialog_icon);
            ivDialog.setImageResource(R.drawable.ic_trash);
            ivDialog.animate().rotation(10).setDuration(300)
                    .withEndAction(new RotateEndAction(ivDialog, 7));
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_title))
                    .setText(R.string.delete);
            ((TextView) currentDialog.findViewById(R.id.tv_dialog_msg))
                    .setText(R.string.sure_delete);
            currentDialog.findViewById(R.id.iv_dialog_close)
                    .setOnClickListener(new CodeClickListener(11));
            TextView tvYes = currentDialog.findViewById(R.id.tv_dialog_no);
            tvYes.setText(R.string.cancel);
            tvYes.setOnClickListener(new CodeClickListener(12));
            TextView tvNo = currentDialog.findViewById(R.id.tv_dialog_yes);
            tvNo.setText(R.string.delete);
            tvNo.setOnClickListener(new DeleteClickListener(callback, 1));
        }

        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);
        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();
        if (tvBox) {
            currentDialog.findViewById(R.id.tv_do_cancel).requestFocus();
        }

        Window window = currentDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Gates callback.onSuccess behind the child-lock password. The unlock button gets a
     * PasswordUnlockListener built from the password field, context, ApiClient, callback and mode.
     */
    public static void showChildLockDialog(Context context, int mode, ChildLockCallback callback) {

        if (context == null) return;

        // Any open dialog is closed before the password lookup, so it is gone even when no
        // password exists and no new dialog appears.
        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        // A fresh ApiClient is built on each call, and the same instance that supplied the stored
        // list is later handed to the unlock listener.
        ApiClient apiClient = new ApiClient(context);
        List<String> storedPasswords = apiClient.getStoredPasswords();

        // No password set: unlock straight away
        if (storedPasswords.isEmpty()) {
            // onSuccess runs synchronously, before this method returns, and currentDialog is left
            // null.
            callback.onSuccess();
            return;
        }

        currentDialog = new Dialog(context);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.setContentView(R.layout.dialog_child_count);

        currentDialog.findViewById(R.id.iv_close_adult)
                .setOnClickListener(new CodeClickListener(23));
        currentDialog.findViewById(R.id.tv_cancel_adult)
                .setOnClickListener(new CodeClickListener(24));

        EditText etPassword = currentDialog.findViewById(R.id.et_password_adult);
        currentDialog.findViewById(R.id.tv_unlock_adult)
                .setOnClickListener(new PasswordUnlockListener(etPassword, context, apiClient, callback, mode));

        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);
        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();

        currentDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows an image popup whose picture Picasso loads from AppConfig.sdkVersionName. Tapping the
     * image goes to b0_2 with the activity, and the back control uses CodeClickListener 1.
     */
    public static void show(Activity activity) {

        if (activity == null || activity.isFinishing()) return;

        if (currentDialog != null) {
            dismissDialog();
            currentDialog = null;
        }

        // This check runs after the old dialog is dismissed, so an empty setting still closes
        // whatever was open and then shows nothing.
        if (AppConfig.sdkVersionName.isEmpty() || AppConfig.languageCode.isEmpty()) {
            return;
        }

        currentDialog = new Dialog(activity);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.setContentView(R.layout.dialog_popup_ads);

        ImageViewRound ivAds = currentDialog.findViewById(R.id.iv_ads);
        ProgressBar pbAds = currentDialog.findViewById(R.id.pb_ads);
        currentDialog.findViewById(R.id.vw_ads).setOnClickListener(new b0_2(activity, 3));

        // Only spaces are escaped, so "a b.png" becomes "a%20b.png" and all other characters pass
        // through unchanged. White shows while loading and on failure, and CallbackDispatcher, the
        // Picasso callback, receives the progress bar and code 19 for when loading ends.
        RequestCreator request = Picasso.get().load(AppConfig.sdkVersionName.replace(" ", "%20"));
        request.placeholder(R.color.white);
        request.error(R.color.white);
        request.into(ivAds, new CallbackDispatcher(pbAds, 19));

        currentDialog.findViewById(R.id.iv_back_ads)
                .setOnClickListener(new CodeClickListener(1));

        // On TV, focus starts on the back control rather than on the clickable image.
        if (DeviceUtils.isTvBox(activity)) {
            currentDialog.findViewById(R.id.iv_back_ads).requestFocus();
        }

        PrefsHelper.applyTransparentBackground(currentDialog, android.R.color.transparent);

        WindowManager.LayoutParams wmlp = currentDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialogAnimation;
        currentDialog.show();

        Window window = currentDialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Can be called from any thread, and returns at once when no dialog is tracked. When the work
     * is posted, it runs only after the caller has moved on, and each show method clears
     * currentDialog right after calling here.
     */
    public static void dismissDialog() {

        if (currentDialog == null) return;

        // Dismiss on the main thread, posting there when called from another thread
        DismissRunnable dismissRunnable = new DismissRunnable(3);
        // Comparing loopers identifies the main thread; on any other thread myLooper is null or a
        // different looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissRunnable.run();
        } else {
            // A new Handler on the main looper is created per call, and nothing here waits for the
            // posted work.
            new Handler(Looper.getMainLooper()).post(dismissRunnable);
        }
    }
}
