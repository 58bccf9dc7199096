/*
 * A landscape sign-in screen where the user types an activation code. onCreate builds the progress
 * dialog, the request helper, the preferences wrapper and the database helper before wiring the
 * add, user-list and VPN buttons to SignInCodeClickListener with codes 0, 1 and 2. The listener
 * reads the typed code through the public etActivationCode field. The VPN button shows only when
 * the "is_oven" preference check passes, and on TV boxes focus starts in the code field.
 */
package com.lantabex.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.InsetsPaddingListener;
import callbacks.SignInCodeClickListener;

import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.helper.AppDatabaseHelper;

import display.ThemeApplier;

import data.ApiClient;

import prefs.PrefsHelper;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

public class SignInCodeActivity extends BaseActivity {

    /**
     * Its construction waits until onCreate, so it can take this activity as its context.
     */
    public AdManager apiClient;
    public AppDatabaseHelper dbHelper;
    public ProgressDialog progressDialog;
    public ApiClient prefs;
    public EditText etActivationCode;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int F() {
        return R.layout.activity_sign_in_code;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(25));
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);
        com.bumptech.glide.d_2.t(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        progressDialog = new ProgressDialog(this);
        apiClient = new AdManager(this);
        prefs = new ApiClient(this);
        dbHelper = new AppDatabaseHelper(this);

        etActivationCode = findViewById(R.id.et_activation_code);

        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInCodeClickListener(this, 0));
        findViewById(R.id.btn_list_users).setOnClickListener(new SignInCodeClickListener(this, 1));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInCodeClickListener(this, 2));

        findViewById(R.id.btn_vpn).setVisibility(PrefsHelper.isBooleanEqual((SharedPreferences) prefs.sharedPreferences, "is_oven", true, Boolean.TRUE) ? View.VISIBLE : View.GONE);
        // Without this, a D-pad user would start with no focused field and would need extra moves
        // to reach the code input.
        if (DeviceUtils.isTvBox(this)) {
            etActivationCode.requestFocus();
        }

        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 15));
    }
}
