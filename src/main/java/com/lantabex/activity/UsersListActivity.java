package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.b_2;
import androidx.nemosofts.material.a0_2;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CatchUpUpdateTask;
import app.callbacks.InsetsPaddingListener;
import app.dialog.DialogHelper;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import display.ThemeApplier;

import animation.NoChangeItemAnimator;

import java.util.ArrayList;

import api.ApiClient;

import theme.ThemeUtils;

import insets.ViewInsets;

/**
 * Landscape screen that lists users in a single horizontal row.
 */
public class UsersListActivity extends b_2 {

    public static final int EMPTY_STATE_ID = 0;
    public ArrayList users;
    public RecyclerView usersRecyclerView;
    public AppDatabaseHelper prefManager;
    public ApiClient dbHelper;

    @Override
    public final int F() {
        return R.layout.activity_users_list;
    }

    /**
     * Only shows or hides the row; no empty placeholder is drawn. On TV boxes, focus moves into
     * the list so the remote can reach the users.
     */
    public final void updateListVisibility() {
        if (!users.isEmpty()) {
            usersRecyclerView.setVisibility(View.VISIBLE);
            if (DeviceUtils.isTvBox(this)) {
                usersRecyclerView.requestFocus();
            }
        } else {
            usersRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //noinspection SourceLockedOrientationActivity
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(29));

        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        dbHelper = new ApiClient(this);
        prefManager = new AppDatabaseHelper(this);
        // The list and the views are created before the task below is started with this activity.
        users = new ArrayList<>();
        findViewById(R.id.btn_user_add).setOnClickListener(new a0_2(this, 23));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
        );

        usersRecyclerView = findViewById(R.id.rv);
        usersRecyclerView.setLayoutManager(layoutManager);
        usersRecyclerView.setItemAnimator(new NoChangeItemAnimator());

        new CatchUpUpdateTask(this, 9).execute();

        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 18));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down and opens the exit dialog instead of closing the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogHelper.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
