/*
 * Builds a landscape start screen that lists ways to sign in or open content in a two-column grid.
 * onCreate first reads the select_page rows from the local database into pageItems. It then builds
 * SelectOption entries in a fixed order: login methods switched on in preferences, the user list
 * and downloads, local storage when allowed, and one entry per stored page. The finished list goes
 * to both the click handler and the multi-type adapter. On a TV box the grid takes focus, and the
 * back key opens an exit dialog instead of closing the screen.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import app.ui.list.MultiTypeAdapter;

import app.callbacks.CallbackAdapter;
import app.callbacks.InsetsPaddingListener;

import app.dialog.DialogHelper;

import display.ThemeApplier;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import model.PageItem;
import model.SelectOption;

import androidx.recyclerview.widget.DefaultItemAnimator;

import data.ApiClient;

import theme.ThemeUtils;

public class SelectPlayerActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    
    public ApiClient prefs;
    public AppDatabaseHelper database;
    /**
     * Pages read from the select_page table; each non-null entry becomes one of the trailing
     * options, with an icon picked from its type.
     */
    public ArrayList<PageItem> pageItems;
    /**
     * Cached once in onCreate; it decides whether local storage is offered and whether the grid
     * takes focus.
     */
    public boolean isTvBox;

    @Override
    public final int F() {
        // Returns the layout resource this screen is built from.
        return R.layout.activity_select_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The screen is locked to landscape before the base class sets up its views.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(12));

        d_2.r(this);
        d_2.s(this);

        prefs = new ApiClient(this);
        database = new AppDatabaseHelper(this);
        isTvBox = DeviceUtils.isTvBox(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.tv_terms).setOnClickListener(new ClickActionListener(this, 20));

        pageItems = new ArrayList<>();
        ArrayList<PageItem> pages = new ArrayList<>();
        // Rows come back in ascending id order, and try-with-resources closes the cursor even when
        // a read throws.
        try (Cursor cursor = database.database.query("select_page", database.selectPageColumns, null, null, null, null, "id ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndex returns -1 for a missing column; getString then throws, and
                    // control lands in the catch below.
                    String id = cursor.getString(cursor.getColumnIndex("select_page_id"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String redirectType = cursor.getString(cursor.getColumnIndex("redirect_type"));
                    String pageData = cursor.getString(cursor.getColumnIndex("page_data"));
                    pages.add(new PageItem(id, title, redirectType, pageData));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // the page list stays empty when the table can't be read
        }
        pageItems.addAll(pages);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        ArrayList<SelectOption> arrayList = new ArrayList<>();
        
        // Each login method is listed only when its preference flag is true. These entries carry
        // false as the third argument, while the fixed entries and page entries below carry true.
        if (Boolean.TRUE.equals(prefs.getBoolean("select_xui"))) {
            arrayList.add(new SelectOption(R.drawable.ic_folder_connection, getString(R.string.login_with_xtream_codes), false));
        }
        if (Boolean.TRUE.equals(prefs.getBoolean("select_stream"))) {
            arrayList.add(new SelectOption(R.drawable.ic_mist_line, getString(R.string._1_stream), false));
        }
        if (Boolean.TRUE.equals(prefs.getBoolean("select_playlist"))) {
            arrayList.add(new SelectOption(R.drawable.ic_play_list, getString(R.string.m3u_playlist), false));
        }
        if (Boolean.TRUE.equals(prefs.getBoolean("select_device_id"))) {
            arrayList.add(new SelectOption(R.drawable.ic_devices, getString(R.string.login_with_device_id), false));
        }
        if (Boolean.TRUE.equals(prefs.getBoolean("select_activation_code"))) {
            arrayList.add(new SelectOption(R.drawable.ic_unlock, getString(R.string.login_with_activation_code), false));
        }
        if (Boolean.TRUE.equals(prefs.getBoolean("select_single"))) {
            arrayList.add(new SelectOption(R.drawable.ic_movie, getString(R.string.play_single_stream), false));
        }

        // The user list and downloads are always added, so the grid is never empty even with every
        // flag off.
        arrayList.add(new SelectOption(R.drawable.ic_user_octagon, getString(R.string.list_users), true));
        arrayList.add(new SelectOption(R.drawable.iv_downloading, getString(R.string._downloads), true));
        // Local storage needs both the is_local_storage flag and a device that is not a TV box.
        if (Boolean.TRUE.equals(prefs.getBoolean("is_local_storage")) && !isTvBox) {
            arrayList.add(new SelectOption(R.drawable.ic_hard_drive, getString(R.string._local_storage), true));
        }

        if (pageItems != null && !pageItems.isEmpty()) {
            for (int i = 0; i < pageItems.size(); i++) {
                PageItem pageItem = pageItems.get(i);
                if (pageItem != null) {
                    int iconRes;
                    String type = pageItem.type;
                    // Type matching ignores case, so "Telegram" or "TELEGRAM" gets the Telegram
                    // icon. Any other type, including null, falls back to the link icon.
                    if ("whatsapp".equalsIgnoreCase(type)) {
                        iconRes = R.drawable.ic_whatsapp;
                    } else if ("telegram".equalsIgnoreCase(type)) {
                        iconRes = R.drawable.ic_telegram;
                    } else {
                        iconRes = R.drawable.ic_link;
                    }
                    // Page entries keep the database order and come after all built-in options.
                    arrayList.add(new SelectOption(iconRes, pageItem.title, true));
                }
            }
        }

        // This one copy is handed to both the click handler and the adapter, so both index the
        // same entries by position.
        ArrayList<SelectOption> itemArrayList = new ArrayList<>(arrayList);
        CallbackAdapter clickListener = new CallbackAdapter(3, this, itemArrayList);
        MultiTypeAdapter adapter = new MultiTypeAdapter(4, itemArrayList, clickListener);
        recyclerView.setAdapter(adapter);

        if (isTvBox) {
            // On a TV box focus moves to the grid so the remote can step through the options at
            // once.
            recyclerView.requestFocus();
        }

        y0_2 callback = new y0_2(this, 13);
        // The callback is registered with this activity as its lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled. Back opens the exit dialog rather than finishing,
        // and home goes to ThemeUtils.goHome; both return true so the system default is skipped.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
