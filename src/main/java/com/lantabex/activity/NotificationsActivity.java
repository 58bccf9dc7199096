/*
 * Landscape list of the notifications held in AppConfig.errorLog, shown through a MultiTypeAdapter
 * that reads that list directly and reports row actions to a CallbackDispatcher given this
 * activity. updateEmptyState switches between the list and an empty message. It reads errorLog on
 * every call, so calling it again after the list changes brings the screen in line.
 * NotificationsWebActivity reads the same list when a row is opened.
 */
package com.lantabex.activity;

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

import app.callbacks.CallbackDispatcher;
import app.callbacks.InsetsPaddingListener;
import app.config.AppConfig;
import app.ui.list.MultiTypeAdapter;
import data.ApiClient;
import display.ThemeApplier;
import theme.ThemeUtils;

/**
 * The notifications of the app config (AppConfig.errorLog, without the ids in hidden_notify_ids): a tap opens one
 * in NotificationsWebActivity, its remove button hides it for good.
 */
public class NotificationsActivity extends BaseActivity {

    public ApiClient apiClient;
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public FrameLayout emptyLayout;

    @Override
    public final int F() {
        return R.layout.activity_notifications;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(3));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 16));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        apiClient = new ApiClient(this);
        recyclerView = findViewById(R.id.rv);
        emptyLayout = findViewById(R.id.fl_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The rows are AppConfig.errorLog itself, so a removed row's position indexes that list.
        adapter = new MultiTypeAdapter(2, AppConfig.errorLog, new CallbackDispatcher(this, 22));
        recyclerView.setAdapter(adapter);
        // Chooses the list or the empty view for the list as it stands when the screen is created.
        updateEmptyState();
    }

    /** Shows the list, or the empty view once no notification is left. */
    public final void updateEmptyState() {
        // The shared list is read on every call, so the result follows whatever rows have been
        // removed since.
        boolean empty = AppConfig.errorLog.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Clearing first means repeated calls leave at most one empty row in the frame.
        emptyLayout.removeAllViews();
        if (empty) {
            // Inflated with attachToRoot false so the frame's layout params apply, then added by
            // hand once the message text is set.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.row_empty, emptyLayout, false);
            ((TextView) emptyView.findViewById(R.id.tv_empty_msg_sub)).setText(R.string.err_no_notifications);
            emptyLayout.addView(emptyView);
        } else if (DeviceUtils.isTvBox(this)) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
