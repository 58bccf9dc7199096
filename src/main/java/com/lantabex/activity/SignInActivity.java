/*
 * A landscape sign-in form for a name, username, password and server URL, with a horizontal list
 * of DNS choices above it. The "from" intent extra selects the mode: "stream" switches off XUI
 * mode, and the mode decides which database table and preference flag supply the DNS entries.
 * Button clicks go to SignInClickListener with codes 0 to 3, and showAddProgress swaps the add
 * icon and progress bar while a request runs. The back key, whether it arrives through onKeyDown
 * or the back dispatcher, leads away from the form, and onKeyDown shows an exit dialog.
 */
package com.lantabex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.InsetsPaddingListener;
import callbacks.SignInClickListener;
import app.dialog.DialogHelper;
import app.playback.session.SessionDispatcher;
import app.ui.list.ListHolder;

import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import display.ThemeApplier;

import java.util.ArrayList;

import data.ApiClient;

import prefs.PrefsHelper;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

import ui.listeners.ActionClickListener;

import model.DnsEntry;

public class SignInActivity extends BaseActivity {

    public AppDatabaseHelper dbHelper;
    public ProgressDialog progressDialog;
    public ApiClient prefs;
    public EditText etAnyName, etUserName, etLoginPassword, etUrl;
    public LinearLayout llUrl;
    public RecyclerView rvDnsList;
    /**
     * Used only to pick the starting eye icon. ActionClickListener handles the toggle.
     */
    public boolean passwordVisible = false;
    /**
     * Stays true unless the "from" extra is exactly "stream". A missing extra keeps XUI mode.
     */
    public boolean isXuiMode = true;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int F() {
        return R.layout.activity_sign_in;
    }

    // true restores the add button, false shows the progress bar in its place
    public final void showAddProgress(boolean show) {
        if (show) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            // On TV boxes focus goes back to the add button, so a D-pad user can retry without
            // moving focus.
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(24));
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);
        com.bumptech.glide.d_2.t(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        if (from != null && from.equals("stream")) {
            isXuiMode = false;
        }

        progressDialog = new ProgressDialog(this);
        prefs = new ApiClient(this);
        dbHelper = new AppDatabaseHelper(this);

        llUrl = findViewById(R.id.ll_url);
        etAnyName = findViewById(R.id.et_any_name);
        etUserName = findViewById(R.id.et_user_name);
        etLoginPassword = findViewById(R.id.et_login_password);
        etUrl = findViewById(R.id.et_url);

        ImageView ivVisibility = findViewById(R.id.iv_visibility);
        ivVisibility.setImageResource(passwordVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
        ivVisibility.setOnClickListener(new ActionClickListener(6, this, ivVisibility));

        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.btn_list_users).setOnClickListener(new SignInClickListener(this, 1));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInClickListener(this, 2));

        // The VPN button is visible only when the "is_oven" preference check passes.
        findViewById(R.id.btn_vpn).setVisibility(PrefsHelper.isBooleanEqual((SharedPreferences) prefs.sharedPreferences, "is_oven", true, Boolean.TRUE) ? View.VISIBLE : View.GONE);

        // getBoolean may return null. Boolean.FALSE.equals(null) is false, so a missing "is_trial"
        // value keeps the lines button visible in XUI mode. Its listener is attached even when the
        // button is hidden.
        if (!isXuiMode || Boolean.FALSE.equals(prefs.getBoolean("is_trial"))) {
            findViewById(R.id.btn_lines).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_lines).setOnClickListener(new SignInClickListener(this, 3));

        if (DeviceUtils.isTvBox(this)) {
            etAnyName.requestFocus();
        }

        // Initialize DNS RecyclerView
        rvDnsList = findViewById(R.id.rv_dns);
        rvDnsList.setHasFixedSize(true);
        LinearLayoutManager llmDnsList = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvDnsList.setLayoutManager(llmDnsList);
        rvDnsList.setNestedScrollingEnabled(false);

        ArrayList<DnsEntry> dnsList = new ArrayList<>();
        // This entry always sits at index 0, so the list is never empty and the selectedPosition
        // of 0 set below always points at it.
        dnsList.add(new DnsEntry("External", ""));
        // Any exception while reading the flags or the table is swallowed. The list then holds
        // only the "External" entry and stays visible.
        try {
            if (isXuiMode) {
                if (Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_xui_dns", false))) {
                    ArrayList<DnsEntry> externalDnsList = new ArrayList<>(dbHelper.getDnsEntries("tbl_dns_xui"));
                    if (!externalDnsList.isEmpty()) {
                        dnsList.addAll(externalDnsList);
                    }
                } else {
                    // When the flag is off the list is hidden, but the adapter is still attached
                    // with the single "External" entry selected.
                    rvDnsList.setVisibility(View.GONE);
                }
            } else {
                if (Boolean.TRUE.equals(((SharedPreferences) prefs.sharedPreferences).getBoolean("is_stream_dns", false))) {
                    // Stream mode reads its own table and flag, so XUI and stream DNS lists are
                    // kept separate.
                    ArrayList<DnsEntry> externalDnsList = new ArrayList<>(dbHelper.getDnsEntries("tbl_dns_stream"));
                    if (!externalDnsList.isEmpty()) {
                        dnsList.addAll(externalDnsList);
                    }
                } else {
                    rvDnsList.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }

        // Assigned here but declared after onCreate. It is the public handle to the selection.
        dnsAdapter = new ListHolder(this, dnsList, new SessionDispatcher(this, 23));
        rvDnsList.setAdapter(dnsAdapter);
        // Position 0 is set before the refresh, so the first bind already marks "External" as
        // chosen.
        dnsAdapter.selectedPosition = 0;
        dnsAdapter.notifyDataSetChanged();

        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 14));
    }

    public ListHolder dnsAdapter;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of Back is handled. It is consumed and the exit dialog appears instead of
        // finishing the activity. Every other key, and the release of Back, goes to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogHelper.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
