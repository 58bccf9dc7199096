/*
 * Shows a landscape programme guide: a vertical channel list beside vertically scrolling EPG rows,
 * each row scrolling horizontally under a shared time header. onCreate snaps a time window to
 * half-hour slots, builds the header from it, posts a scroll to the current time, and starts an
 * EpgLoadTask with this activity. Two listeners keep the channel list and EPG body scrolled
 * together vertically, while syncScroll pushes one horizontal offset to the header and every
 * visible row. The isSyncing flag is shared by both kinds of sync, and pixelsPerMinute turns times
 * into pixel offsets for the header, the scroll and the now indicator.
 */
package com.lantabex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ClickActionListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.view.SyncHorizontalScrollView;

import display.ThemeApplier;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import data.ApiClient;

import app.adapter.LiveChannelAdapter;

import app.callbacks.InsetsPaddingListener;

import app.stream.parser.StreamAdapter;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

import app.callbacks.EpgLoadTask;

import app.ui.list.EpgTimelineAdapter;

import app.config.AppConfig;

public class EPGOneActivity extends BaseActivity {

    public final ArrayList liveChannels = new ArrayList<>();
    public final ArrayList epgRows      = new ArrayList<>();

    /**
     * Index of the highlighted channel, copied into both adapters by selectPosition.
     */
    public int     selectedPosition = 0;
    public int     pixelsPerMinute;
    public int     channelWidth;

    public long    startTime;
    public long    endTime;

    public int     scrollOffset = 0; // shared horizontal scroll offset

    public StreamAdapter helper;
    public ApiClient     settings;

    public ProgressBar                progressBar;
    public RecyclerView               liveRecyclerView;
    public RecyclerView               epgRecyclerView;
    public ExecutorService            executor;
    public LiveChannelAdapter         liveAdapter;
    public EpgTimelineAdapter         epgAdapter;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public String categoryId = "0";
    /**
     * Set while one view is being driven from another, so scroll callbacks fired by that
     * programmatic scroll return early instead of echoing back.
     */
    public boolean isSyncing = false;
    public boolean isRefreshing = false;
    public static final int ZERO = 0;
    public LinearLayout      timeHeaderLayout;
    public SyncHorizontalScrollView headerScrollView;
    public TextView guideDateView;
    public View      nowIndicatorHeader;
    public View      nowIndicatorBody;

    @Override
    public final int F() {
        return R.layout.activity_epg_one;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        View themeBg = findViewById(R.id.theme_bg);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, new InsetsPaddingListener(19));
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new ClickActionListener(this, 13));
        // TV box: hide back icon
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);


        Intent intent = getIntent();
        if (intent.hasExtra("cat_id")) {
            categoryId = intent.getStringExtra("cat_id");
        }

        helper   = new StreamAdapter(this, 6);
        settings = new ApiClient(this);

        guideDateView   = findViewById(R.id.tv_guide_date);
        timeHeaderLayout = findViewById(R.id.ll_time_header);
        headerScrollView = findViewById(R.id.hsv_header);
        nowIndicatorHeader = findViewById(R.id.v_now_indicator_header);
        nowIndicatorBody   = findViewById(R.id.v_now_indicator_body);
        // At a density of 2.0 this gives 8 px per minute and a 180 px channel column.
        pixelsPerMinute = dpToPx(4);
        channelWidth    = dpToPx(90);
        // Fixed 6-hour window: 1 hour before now -> 5 hours after now
        long now = System.currentTimeMillis();
        long halfHour = 30 * 60 * 1000L;
        // The start is floored to a half-hour boundary and the end is rounded up, so the window
        // spans six to seven hours; for example, a now of 14:47 gives a start of 13:30 and an end
        // of 20:00.
        startTime = ((now - 1 * 60 * 60 * 1000L) / halfHour) * halfHour;
        endTime   = roundUpToSlot(now + 5 * 60 * 60 * 1000L);

        // The label is formatted from the current date, not from startTime, so it shows today even
        // when the window begins the previous evening.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
        guideDateView.setText(dateFormat.format(new Date()));

        progressBar = findViewById(R.id.pb);

        liveRecyclerView = findViewById(R.id.rv_live);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        liveRecyclerView.setNestedScrollingEnabled(false);
        liveRecyclerView.setHasFixedSize(true);

        epgRecyclerView = findViewById(R.id.rv_epg);
        epgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        epgRecyclerView.setNestedScrollingEnabled(false);
        epgRecyclerView.setHasFixedSize(true);

        // Channel list scroll -> sync EPG rows
        liveRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The scrollBy below fires the EPG list's own listener; the flag makes that
                // listener return early, so the two lists do not scroll each other endlessly.
                if (isSyncing) return;
                isSyncing = true;
                epgRecyclerView.scrollBy(ZERO, dy);
                isSyncing = false;
            }
        });

        // EPG body scroll -> sync channel list
        epgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isSyncing) return;
                isSyncing = true;
                liveRecyclerView.scrollBy(ZERO, dy);
                isSyncing = false;
            }
        });

        // Header scroll -> sync all program rows
        headerScrollView.setScrollListener(this::syncScroll);

        buildTimeHeader();
        // This is posted so it runs after the header has been laid out and can scroll to a real
        // offset.
        headerScrollView.post(this::scrollToNow);
        new EpgLoadTask(this).execute();
        new AdManager(this).showBannerAd(findViewById(R.id.ll_adView), AppConfig.isBannerVisible);
    }

    /**
     * Loads the category's channels and then their programmes (EpgLoadTask).
     */
    public final void loadGuide() {
        new EpgLoadTask(this).execute();
    }

    /**
     * Rounds up to the next 30-minute multiple of epoch milliseconds; a time already on a boundary
     * is unchanged (20:00 stays 20:00), while 19:47 becomes 20:00.
     */
    public static long roundUpToSlot(long time) {
        final long slot = 30 * 60 * 1000L;
        return ((time + slot - 1) / slot) * slot;
    }

    /**
     * Out-of-range positions are ignored, which includes every call while liveChannels is empty.
     * Both adapters are then fully rebound so the highlight moves in the channel column and the
     * programme rows together.
     */
    public final void selectPosition(int position, boolean scrollRows) {
        if (position < 0 || position >= liveChannels.size()) return;
        selectedPosition = position;
        if (liveAdapter != null) {
            liveAdapter.selectedPosition = position;
            liveAdapter.notifyDataSetChanged();
        }
        if (epgAdapter != null) {
            epgAdapter.selectedPosition = position;
            epgAdapter.notifyDataSetChanged();
        }
        // Both lists are scrolled directly, since the onScrolled sync passes only pixel deltas and
        // the two smooth scrolls may not line up exactly.
        if (scrollRows) {
            liveRecyclerView.smoothScrollToPosition(position);
            epgRecyclerView.smoothScrollToPosition(position);
        }
    }

    public final void buildTimeHeader() {
        timeHeaderLayout.removeAllViews();

        LayoutInflater inflater = getLayoutInflater();
        // The pattern puts the day on the first line and the time on the second, using a 12-hour
        // clock with AM/PM unless the settings ask for 24-hour time.
        SimpleDateFormat fmt = new SimpleDateFormat(
                !settings.is24HourFormat() ? "EEE dd MMM\nhh:mm a" : "EEE dd MMM\nHH:mm",
                Locale.getDefault());

        int slotWidth = pixelsPerMinute * 30;

        // One slot is added per half hour from startTime up to, but not including, endTime; the
        // 13:30 to 20:00 window gives 13 slots, each 240 px wide at 8 px per minute.
        for (long time = startTime; time < endTime; time += 30 * 60 * 1000L) {
            TextView slot = (TextView) inflater.inflate(R.layout.row_epg_timeline_slot, timeHeaderLayout, false);
            slot.setText(fmt.format(new Date(time)));
            slot.setWidth(slotWidth);
            timeHeaderLayout.addView(slot);
        }
        // The header is rebuilt from scratch, so the indicator is placed again using the last
        // shared offset.
        updateNowIndicator(scrollOffset);
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void scrollToNow() {
        long now = System.currentTimeMillis();
        int offset = (int) ((now - startTime) / 60000L * pixelsPerMinute);
        int centeredOffset = Math.max(0, offset - dpToPx(120));
        // Passing a null source makes syncScroll move the header and every visible row.
        syncScroll(centeredOffset, null);
    }

    public final void syncScroll(int scrollX, SyncHorizontalScrollView source) {
        // This drops scroll callbacks that arrive while a sync is already running, including those
        // caused by the scrollTo calls below.
        if (isSyncing) return;
        isSyncing = true;
        scrollOffset = scrollX;
        
        // Store the offset in the adapter so rows bound later use it
        if (epgAdapter != null) epgAdapter.scrollX = scrollX;

        if (source != headerScrollView) {
            // ignoreScroll is raised only around the programmatic scrollTo and lowered straight
            // after it.
            headerScrollView.ignoreScroll = true;
            headerScrollView.scrollTo(scrollX, 0);
            headerScrollView.ignoreScroll = false;
        }

        // Only rows currently attached to the RecyclerView are moved; rows bound later take the
        // offset from epgAdapter.scrollX.
        for (int i = 0; i < epgRecyclerView.getChildCount(); i++) {
            View child = epgRecyclerView.getChildAt(i);
            SyncHorizontalScrollView hsv = child.findViewById(R.id.hsv_row);
            if (hsv != null && hsv != source) {
                hsv.ignoreScroll = true;
                hsv.scrollTo(scrollX, 0);
                hsv.ignoreScroll = false;
            }
        }
        updateNowIndicator(scrollOffset);
        isSyncing = false;
    }

    public final void updateNowIndicator(int scrollX) {
        long now = System.currentTimeMillis();
        // The indicator is hidden whenever the current time falls outside the window, for example
        // when the screen stays open past endTime.
        if (now < startTime || now > endTime) {
            nowIndicatorHeader.setVisibility(View.GONE);
            nowIndicatorBody.setVisibility(View.GONE);
            return;
        }
        // The offset is relative to the visible area: time from startTime in pixels minus the
        // horizontal scroll, so 616 - 376 places the line at 240 px.
        int nowOffset = (int) ((now - startTime) / 60000L * pixelsPerMinute) - scrollX;
        nowIndicatorHeader.setVisibility(View.VISIBLE);
        nowIndicatorBody.setVisibility(View.VISIBLE);
        nowIndicatorHeader.setTranslationX(nowOffset);
        nowIndicatorBody.setTranslationX(nowOffset);
    }

    @Override
    public final void onDestroy() {
        // Any work still running on the executor is interrupted before the activity goes away, if
        // an executor was assigned.
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled here: Back closes the guide and Home goes through
        // ThemeUtils.goHome, while every other key falls through to the default handling.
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
