/*
 * Shows a landscape screen with users in a horizontal list, plus an add button handled by
 * ClickActionListener code 23. onCreate sets up the helpers, the empty users list and the
 * RecyclerView, then starts CatchUpUpdateTask with code 9. users and updateListVisibility are
 * public, so other code can fill the list and then show or hide it. Unlike the stream screen, an
 * empty list simply hides the RecyclerView with no placeholder. The back key opens the exit
 * dialog.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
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

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import data.ApiClient;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

public class UsersListActivity extends BaseActivity {

    public static final int EMPTY_STATE_ID = 0;
    /**
     * Raw list that starts empty in onCreate; updateListVisibility reads only whether it is empty.
     */
    public ArrayList users;
    public RecyclerView usersRecyclerView;
    public AppDatabaseHelper prefManager;
    public ApiClient dbHelper;

    @Override
    public final int F() {
        return R.layout.activity_users_list;
    }

    /**
     * On TV boxes a shown list takes focus so remote navigation starts inside it; an empty list is
     * hidden without any replacement view.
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

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(29));

        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        dbHelper = new ApiClient(this);
        prefManager = new AppDatabaseHelper(this);
        users = new ArrayList<>();
        findViewById(R.id.btn_user_add).setOnClickListener(new ClickActionListener(this, 23));

        // Horizontal and not reversed, so users scroll left to right.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
        );

        usersRecyclerView = findViewById(R.id.rv);
        usersRecyclerView.setLayoutManager(layoutManager);
        usersRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Started after the RecyclerView and helpers are assigned, since it receives this activity
        // with code 9.
        new CatchUpUpdateTask(this, 9).execute();

        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 18));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down to open the exit dialog rather than closing the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogHelper.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
