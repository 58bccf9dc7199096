/*
 * Shows a landscape screen that looks up a trial account for this device. A user name is built
 * from a fixed prefix and the upper-cased device ID, shown on screen, and placed in a "get_trial"
 * request built by AdManager. That request runs through DataLoadTask together with DispatchHolder
 * code 4. Without a connection only a toast is shown and no request is made. The static
 * showTrialAccount can be called from outside the class with this activity to reveal the add
 * button, labelled either for creating or for logging into a trial account.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.callbacks.DispatchHolder;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.TrialAccountClickListener;
import app.catalog.DataLoadTask;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.helper.AppDatabaseHelper;

import display.ThemeApplier;

import data.ApiClient;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

public class TrialAccountActivity extends BaseActivity {

    public static final int REQUEST_ID = 0;
    public ProgressDialog progressDialog;
    public ApiClient dbHelper;
    public AppDatabaseHelper prefManager;
    public AdManager trialApi;
    /**
     * Holds "N/A" until onCreate replaces it with the device-based name.
     */
    public String userName = "N/A";
    public TextView noteText, loginText, messageText;
    public LinearLayout addButtonLayout;

    @Override
    public final int F() {
        return R.layout.activity_sign_in_trial;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //noinspection SourceLockedOrientationActivity
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(28));

        d_2.r(this);
        d_2.s(this);
        d_2.t(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        progressDialog = new ProgressDialog(this);
        trialApi = new AdManager(this);
        dbHelper = new ApiClient(this);
        prefManager = new AppDatabaseHelper(this);

        findViewById(R.id.btn_list_users).setOnClickListener(new TrialAccountClickListener(this, 0));

        // Example: a device ID of "ab12" gives "ACMEX" + "AB12" = "ACMEXAB12", the same value
        // shown on screen and sent in the request.
        userName = "ACMEX" + DeviceUtils.getDeviceID(this).toUpperCase();
        ((TextView) findViewById(R.id.tv_user_name)).setText(userName);

        messageText = findViewById(R.id.tv_msg);
        loginText = findViewById(R.id.tv_login_text);
        addButtonLayout = findViewById(R.id.ll_btn_add);
        noteText = findViewById(R.id.tv_msg_note);

        // The request is only built and run when a connection exists.
        if (! NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
        } else {
            // The user name is the only non-empty argument; the remaining three fields are passed
            // as empty strings.
            new DataLoadTask(new DispatchHolder(this, 4),
                    trialApi.buildApiRequest(
                            "get_trial",
                            userName,
                            "",
                            "",
                            ""
                    )
            ).execute();
        }
    }

    /**
     * Needs a fully created activity, since loginText and addButtonLayout are assigned in
     * onCreate. The flag only chooses the label; in both cases the button becomes visible with
     * listener index 1.
     */
    public static void showTrialAccount(TrialAccountActivity activity, boolean isCreateTrial) {
        if (isCreateTrial) {
            activity.loginText.setText(activity.getString(R.string.create_trial_account));
        } else {
            activity.loginText.setText(activity.getString(R.string.login_trial_account));
        }
        activity.addButtonLayout.setVisibility(View.VISIBLE);
        activity.addButtonLayout.setOnClickListener(new TrialAccountClickListener(activity, 1));
    }
}
