/*
 * Lists the VPN profiles that OpenVpnProfileStore returns in a RecyclerView. The profiles list is
 * shared with a MultiTypeAdapter, so refreshProfiles refills it in place and notifies the adapter.
 * onCreate builds the store, views and adapter before the first refresh, and onResume refreshes
 * again once the store exists. The "from" extra decides what back does: unless it is "app",
 * SelectPlayerActivity is started with CLEAR_TOP before this screen finishes.
 */
package com.lantabex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.utils.helper.OpenVpnProfileStore;

import java.util.ArrayList;

import app.callbacks.InsetsPaddingListener;
import app.holder.ActivityHolder;
import app.ui.list.MultiTypeAdapter;
import display.ThemeApplier;
import model.VpnProfile;
import theme.ThemeUtils;

/**
 * The saved VPN profiles: a tap connects one (ActionClickListener 23), a long press deletes it (LongClickHandler 1),
 * add opens OpenVPNActivity. Opened from the settings (from "app") or from the sign-in screens (from ""), where it
 * replaces them and its back leads to the sign-in methods.
 */
public class OpenVPNProfileActivity extends BaseActivity {

    /**
     * Never null after onCreate, because a missing extra becomes "", so goBack can call equals on
     * it without a null check.
     */
    public String from = "";
    public OpenVpnProfileStore profileStore;
    /**
     * Final and handed to the adapter once; refreshProfiles clears and refills this same list, so
     * the adapter always reads the current contents.
     */
    public final ArrayList<VpnProfile> profiles = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public FrameLayout emptyLayout;

    @Override
    public final int F() {
        return R.layout.activity_open_vpn_profile;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(7));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        String extra = getIntent().getStringExtra("from");
        from = extra == null ? "" : extra;

        findViewById(R.id.iv_back_page).setOnClickListener(view -> goBack());
        findViewById(R.id.tv_vpn_add).setOnClickListener(new ClickActionListener(this, 18));
        findViewById(R.id.tv_vpn_help).setOnClickListener(view -> startActivity(new Intent(this, OpenVPNHelpActivity.class)));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        profileStore = new OpenVpnProfileStore(this);
        recyclerView = findViewById(R.id.rv);
        emptyLayout = findViewById(R.id.fl_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter, recyclerView and emptyLayout must all be set before refreshProfiles runs,
        // since it uses each of them.
        adapter = new MultiTypeAdapter(3, profiles, new ActivityHolder(this, 18));
        recyclerView.setAdapter(adapter);
        refreshProfiles();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A profile added from the settings comes back here.
        if (profileStore != null) {
            // The null check skips the refresh while profileStore is unset. On a first start
            // onResume follows onCreate, so the stored profiles are read twice.
            refreshProfiles();
        }
    }

    /** Reads the stored profiles again and shows them, or the empty view. */
    public final void refreshProfiles() {
        profiles.clear();
        profiles.addAll(profileStore.loadProfiles());
        adapter.notifyDataSetChanged();
        boolean empty = profiles.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Dropping the old empty row first keeps repeated refreshes from stacking copies; when
        // there are profiles, the layout stays cleared and hidden.
        emptyLayout.removeAllViews();
        if (empty) {
            // Inflated against emptyLayout for its layout params but not attached, then added
            // explicitly on the next lines.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.row_empty, emptyLayout, false);
            ((TextView) emptyView.findViewById(R.id.tv_empty_msg_sub)).setText(R.string.err_no_vpn_profiles);
            emptyLayout.addView(emptyView);
        }
        if (DeviceUtils.isTvBox(this)) {
            // On a TV the remote needs a focus target: the add button when there is nothing to
            // pick, otherwise the list.
            findViewById(empty ? R.id.tv_vpn_add : R.id.rv).requestFocus();
        }
    }

    private void goBack() {
        // Any value other than "app" means this screen replaced the sign-in screens. Back
        // therefore restarts SelectPlayerActivity with from "" and CLEAR_TOP. From "app" it simply
        // finishes and returns to the caller.
        if (!from.equals("app")) {
            Intent intent = new Intent(this, SelectPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same route as the back icon, so both honour "from".
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
