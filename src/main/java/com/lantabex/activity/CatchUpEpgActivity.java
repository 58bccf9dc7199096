package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.lantabex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.callbacks.EpgLoadTask;
import app.callbacks.InsetsPaddingListener;
import app.catalog.DataLoadTask;
import app.holder.ActivityHolder;
import app.ui.list.CategoryAdapter;
import app.ui.list.PositionListener;
import app.util.AppUtils;
import data.ApiClient;
import display.ThemeApplier;
import model.CatchUpDay;
import model.CatchUpListing;
import model.CategoryItem;
import theme.ThemeUtils;

/**
 * The catch-up guide of one channel: the panel's EPG table for the stream, its archived programmes by day (a day
 * list beside the programme list); a programme plays through the panel's timeshift URL.
 */
public class CatchUpEpgActivity extends BaseActivity implements PositionListener {

    public String streamId;
    public ApiClient settings;
    public ProgressDialog loadingDialog;
    public ProgressBar progressBar;
    public View empty_view;
    public RecyclerView dayRecyclerView;
    public CategoryAdapter dayAdapter;
    /** Start and end of the panel's programmes: "yyyy-MM-dd HH:mm:ss". */
    public final SimpleDateFormat calInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /** Every archived programme of the stream. */
    public final ArrayList<CatchUpListing> categories = new ArrayList<>();
    /** The programmes shown: those of the chosen day (at first all of them, as the panel answered). */
    public final ArrayList<CatchUpListing> epgList = new ArrayList<>();
    /** The days that have archived programmes, newest first: id "yyyy-MM-dd", name the day as shown. */
    public final ArrayList<CategoryItem> days = new ArrayList<>();

    @Override
    public final int F() {
        return R.layout.activity_catch_up_epg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(29));
        d_2.r(this);
        d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 9));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        streamId = getIntent().getStringExtra("stream_id");
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.catch_up_home) + " | "
                + getIntent().getStringExtra("stream_name"));

        settings = new ApiClient(this);
        loadingDialog = new ProgressDialog(this);
        progressBar = findViewById(R.id.pb);
        empty_view = findViewById(R.id.fl_empty);
        empty_view.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
        dayRecyclerView = findViewById(R.id.rv_day);
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (NetworkUtils.isConnected(this)) {
            new DataLoadTask(this, new ActivityHolder(this, 2), AppUtils.getAPIRequest("get_simple_data_table",
                    "stream_id", streamId, settings.getUserName(), settings.getPassword())).execute();
        } else {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
            setEmpty(false);
        }
    }

    /**
     * Shows the empty message instead of the programmes; the day list stays when hasDays (a day without
     * programmes), and goes when the stream has no archive at all.
     */
    public final void setEmpty(boolean hasDays) {
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.rv_epg).setVisibility(View.GONE);
        dayRecyclerView.setVisibility(hasDays ? View.VISIBLE : View.GONE);
        empty_view.setVisibility(View.VISIBLE);
    }

    /**
     * A day was chosen in the day list: its programmes are shown.
     */
    @Override
    public final void onPositionSelected(int position) {
        if (position < 0 || position >= days.size()) {
            return;
        }
        CatchUpDay day = new CatchUpDay();
        day.date = days.get(position).id;
        new EpgLoadTask(this, day).execute();
    }

    @Override
    public final void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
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
