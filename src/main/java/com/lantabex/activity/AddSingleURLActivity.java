/*
 * Screen for adding one stream by name and URL. The add button and the list button both use
 * AddUrlClickListener, told apart by 0 and 1. An ApiClient, an AppDatabaseHelper and a progress
 * dialog are held as public fields alongside the two inputs, and the database helper is closed
 * when the activity is destroyed. updateAddState switches the add button between its icon and a
 * progress bar, and Back opens the exit dialog instead of leaving.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import display.ThemeApplier;

import app.callbacks.AddSingleUrlTask;
import app.callbacks.AddUrlClickListener;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import app.util.AppUtils;

import androidx.core.view.ViewCompat;

import data.ApiClient;

import app.dialog.DialogHelper;

import java.util.WeakHashMap;

import app.callbacks.InsetsPaddingListener;

import theme.ThemeUtils;

public class AddSingleURLActivity extends BaseActivity {

    @Override
    public final int F() {
        return R.layout.activity_sign_in_single_url;
    }

    public ApiClient prefsHelper;
    public AppDatabaseHelper playlistHelper;
    public EditText nameInput, urlInput;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        View themeBg = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(9);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        d_2.r(this);
        d_2.s(this);
        d_2.t(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        progressDialog = new ProgressDialog(this);
        prefsHelper = new ApiClient(this);
        playlistHelper = new AppDatabaseHelper(this);

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);

        findViewById(R.id.ll_btn_add).setOnClickListener(new AddUrlClickListener (this, 0));
        findViewById(R.id.btn_list_single).setOnClickListener(new AddUrlClickListener (this, 1));

        // On a TV box the list button stops being focusable in touch mode, and focus starts in the
        // name field.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.btn_list_single).setFocusableInTouchMode(false);
            nameInput.requestFocus();
        }

        y0_2 callback = new y0_2(this, 3);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * This method is static and takes the activity explicitly, so code outside the class can call
     * it. Enabling is deferred: an AddSingleUrlTask is posted to the main looper 400 ms later.
     * Disabling hides iv_add and shows pb_add at once.
     */
    public static void updateAddState(AddSingleURLActivity activity, boolean isEnable) {
        if (isEnable) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new AddSingleUrlTask(activity, 0), 400);
        } else {
            activity.findViewById(R.id.iv_add).setVisibility(View.GONE);
            activity.findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onDestroy() {
        // Any exception from closing the helper is swallowed, so super.onDestroy still runs.
        try {
            playlistHelper.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of Back is consumed, and it opens the exit dialog. All other keys go
        // to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogHelper.showExitDialog(AddSingleURLActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
