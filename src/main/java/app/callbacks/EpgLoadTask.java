/*
 * Runs one of five loads, chosen by which constructor built the task: filtering catch-up entries
 * down to one day, loading a category's live channels into either of two guide screens, or paging
 * the next ten movie or series sections into a fragment. The operation code set in the constructor
 * selects the branch in all three phases. onPreExecute prepares the screen, doInBackground gathers
 * data, and onPostExecute binds the result to views. The items field carries each operation's
 * input or accumulator between the phases.
 */
package app.callbacks;

import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LiveChannelAdapter;
import app.ui.fragments.MoviesFragment;
import app.ui.fragments.SeriesFragment;
import model.CatchUpDay;
import model.EpgChannel;
import model.LiveChannel;
import model.MediaSection;
import app.ui.list.EpgTimelineAdapter;
import app.ui.list.HomeAdapter;
import app.ui.list.ListHolder;
import app.playback.session.SessionDispatcher;
import app.util.AsyncTaskBase;
import app.worker.EpgFetchRunnable;
import app.wrapper.MultiTypeWrapper;

import com.lantabex.R;
import com.lantabex.activity.CatchUpEpgActivity;
import com.lantabex.activity.EPGOneActivity;
import com.lantabex.activity.EPGTwoActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class EpgLoadTask extends AsyncTaskBase {

    /**
     * The screen or fragment being loaded; each branch casts it back to the type its constructor
     * accepted.
     */
    public final Object owner;
    /**
     * For operation 0 this is the selected day whose date filters the entries. For the other
     * operations it is a fresh list that doInBackground fills and onPostExecute reads.
     */
    public final Serializable items;
    /**
     * 0 is the catch-up day, 1 and 2 are the two guide screens, 3 is movies and 4 is series. The
     * branches labelled default handle 4.
     */
    public final int operation;

    public EpgLoadTask(CatchUpEpgActivity activity, CatchUpDay category) {
        super(0);
        operation = 0;
        owner = activity;
        items = category;
    }

    public EpgLoadTask(EPGOneActivity activity) {
        super(0);
        operation = 1;
        owner = activity;
        items = new ArrayList<LiveChannel>();
    }

    public EpgLoadTask(EPGTwoActivity activity) {
        super(0);
        operation = 2;
        owner = activity;
        items = new ArrayList<LiveChannel>();
    }

    public EpgLoadTask(MoviesFragment fragment) {
        super(0);
        operation = 3;
        owner = fragment;
        items = new ArrayList<MediaSection>();
    }

    public EpgLoadTask(SeriesFragment fragment) {
        super(0);
        operation = 4;
        owner = fragment;
        items = new ArrayList<MediaSection>();
    }

    @Override
    public void onPreExecute() {
        // Operation 0 empties epgList here so the background pass rebuilds it from scratch for the
        // new day.
        switch (operation) {
            case 0 -> {
                CatchUpEpgActivity a = (CatchUpEpgActivity) owner;
                a.progressBar.setVisibility(View.VISIBLE);
                a.empty_view.setVisibility(View.GONE);
                a.findViewById(R.id.rv_epg).setVisibility(View.GONE);
                if (!a.epgList.isEmpty()) a.epgList.clear();
            }
            case 1 -> ((EPGOneActivity) owner).progressBar.setVisibility(View.VISIBLE);
            case 2 -> ((EPGTwoActivity) owner).progressBar.setVisibility(View.VISIBLE);
            case 3 -> {
                MoviesFragment f = (MoviesFragment) owner;
                f.isLoading = true;
                // page is advanced before doInBackground runs, so the slice read there belongs to
                // the new page number.
                f.page++;
                f.loadMoreView.setVisibility(View.GONE);
                f.pb_loading.setVisibility(View.VISIBLE);
            }
            default -> {
                SeriesFragment f = (SeriesFragment) owner;
                f.isLoading = true;
                f.page++;
                f.loadMoreView.setVisibility(View.GONE);
                f.pb_loading.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String doInBackground() {
        // The result stays "0" if any branch throws, because the catch leaves it unchanged. Only
        // the movie and series branches of onPostExecute check it.
        String result = "0";
        try {
            switch (operation) {
                case 0 -> {
                    CatchUpEpgActivity a = (CatchUpEpgActivity) owner;
                    final SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    for (int i = 0; i < a.categories.size(); i++) {
                        // Each entry's start text is parsed with the activity's input format,
                        // reformatted as year-month-day, and compared as a string with the chosen
                        // day's date. An entry is kept whenever its calendar day matches, whatever
                        // its time. A parse failure throws, which ends the loop and keeps the
                        // entries added so far.
                        Date d1 = a.calInput.parse(a.categories.get(i).start);
                        if (d1 != null) {
                            String forTime = output.format(d1);
                            if (((CatchUpDay) items).date.equals(forTime)) {
                                a.epgList.add(a.categories.get(i));
                            }
                        }
                    }
                    result = "1";
                }
                case 1 -> {
                    EPGOneActivity a = (EPGOneActivity) owner;
                    ((ArrayList<LiveChannel>) items).addAll(a.helper.getLiveByCategory(a.categoryId));
                    result = "1";
                }
                case 2 -> {
                    EPGTwoActivity a = (EPGTwoActivity) owner;
                    ((ArrayList<LiveChannel>) items).addAll(a.helper.getLiveByCategory(a.catID));
                    result = "1";
                }
                case 3 -> {
                    MoviesFragment f = (MoviesFragment) owner;
                    if (!f.allItems.isEmpty()) {
                        // Pages hold ten items counted from page 1. Page 3 gives indices 20 to 29;
                        // with 25 items, endIndex is clamped to 25, so 20 to 24 are copied. A page
                        // past the end has startIndex at or above the size, so nothing is added.
                        int startIndex = 10 * (f.page - 1);
                        int endIndex = startIndex + 10;
                        if (endIndex > f.allItems.size()) endIndex = f.allItems.size();
                        for (int i = startIndex; i < endIndex; i++) {
                            ((ArrayList<MediaSection>) items).add(f.allItems.get(i));
                        }
                    }
                    result = "1";
                }
                default -> {
                    SeriesFragment f = (SeriesFragment) owner;
                    if (!f.allItems.isEmpty()) {
                        // Same ten-per-page slicing as the movie branch, over the series
                        // fragment's allItems.
                        int startIndex = 10 * (f.page - 1);
                        int endIndex = startIndex + 10;
                        if (endIndex > f.allItems.size()) endIndex = f.allItems.size();
                        for (int i = startIndex; i < endIndex; i++) {
                            ((ArrayList<MediaSection>) items).add(f.allItems.get(i));
                        }
                    }
                    result = "1";
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    public void onPostExecute(Object o) {
        String result = (String) o;
        switch (operation) {
            case 0 -> {
                CatchUpEpgActivity a = (CatchUpEpgActivity) owner;
                // Each branch skips view work once the activity is finishing or the fragment has
                // no activity.
                if (!a.isFinishing()) {
                    a.progressBar.setVisibility(View.GONE);
                    // This branch ignores the result code, so a failed pass still shows whatever
                    // entries were collected, or the empty state if there are none.
                    if (a.epgList.isEmpty()) {
                        a.setEmpty(true);
                    } else {
                        RecyclerView recyclerView = a.findViewById(R.id.rv_epg);
                        recyclerView.setLayoutManager(new LinearLayoutManager(a, RecyclerView.VERTICAL, false));
                        recyclerView.setNestedScrollingEnabled(false);

                        // HomeAdapter receives the entries and the 24-hour setting, with a
                        // CatchUpEpgHolder built on the activity as its callback.
                        recyclerView.setAdapter(new HomeAdapter(a.settings.is24HourFormat(), a.epgList,
                                new CatchUpEpgHolder(a)));
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
            case 1 -> {
                EPGOneActivity a = (EPGOneActivity) owner;
                ArrayList<LiveChannel> resultList = (ArrayList<LiveChannel>) items;

                if (!a.isFinishing()) {
                    a.progressBar.setVisibility(View.GONE);
                    if (resultList.isEmpty()) {
                        a.findViewById(R.id.ll_epg).setVisibility(View.GONE);
                        a.findViewById(R.id.ll_epg_empty).setVisibility(View.VISIBLE);
                    } else {
                        // The channel list is replaced rather than appended. epgRows gets one
                        // empty EpgChannel per channel, so guide rows line up index for index with
                        // the channel list.
                        a.liveChannels.clear();
                        a.liveChannels.addAll(resultList);
                        a.epgRows.clear();
                        for (Object ignored : a.liveChannels) {
                            a.epgRows.add(new EpgChannel());
                        }

                        a.liveAdapter = new LiveChannelAdapter(a, a.liveChannels, new EpgScrollListener(a));
                        a.liveRecyclerView.setAdapter(a.liveAdapter);

                        // The timeline adapter is sized from the activity's pixels per minute,
                        // channel width, a 52 dp measure, and the start and end times.
                        a.epgAdapter = new EpgTimelineAdapter(a, a.epgRows,
                                a.settings.is24HourFormat(), a.pixelsPerMinute, a.channelWidth,
                                a.dpToPx(52),
                                a.startTime, a.endTime, new MultiTypeWrapper(a, 27));
                        a.epgRecyclerView.setAdapter(a.epgAdapter);

                        a.selectPosition(a.selectedPosition, false);
                        // Without a connection only a toast is shown, and the rows stay empty.
                        if (!NetworkUtils.isConnected(a)) {
                            Toasty.makeText(a, a.getString(R.string.err_internet_not_connected), 0);
                        } else {
                            a.progressBar.setVisibility(View.VISIBLE);
                            // One EpgFetchRunnable per channel index runs on a pool of four
                            // threads, all sharing one counter that starts at the channel count.
                            // With 12 channels, 12 tasks are queued and at most four run at once.
                            // The progress bar is shown again for this second phase.
                            a.executor = Executors.newFixedThreadPool(4);
                            AtomicInteger pending = new AtomicInteger(a.liveChannels.size());
                            for (int i = 0; i < a.liveChannels.size(); i++) {
                                a.executor.execute(new EpgFetchRunnable(a, i, pending, 5));
                            }
                        }
                    }
                }
            }
            case 2 -> {
                EPGTwoActivity a = (EPGTwoActivity) owner;
                ArrayList<LiveChannel> resultList = (ArrayList<LiveChannel>) items;

                if (!a.isFinishing()) {
                    a.progressBar.setVisibility(View.GONE);
                    if (resultList.isEmpty()) {
                        a.findViewById(R.id.ll_epg).setVisibility(View.GONE);
                        a.findViewById(R.id.ll_epg_empty).setVisibility(View.VISIBLE);
                    } else {
                        // Unlike operation 1, this appends to the channel list without clearing it
                        // first.
                        a.liveChannels.addAll(resultList);
                        a.channelAdapter = new ListHolder(a, a.liveChannels, new SessionDispatcher(a, 15));
                        a.channelRecyclerView.setAdapter(a.channelAdapter);
                        // The activity's selected position is applied both to the activity and to
                        // the new adapter's highlight before the list redraws.
                        a.selectChannel(a.selectedPosition);
                        a.channelAdapter.selectedPosition = a.selectedPosition;
                        a.channelAdapter.notifyDataSetChanged();
                        a.findViewById(R.id.vw_player).setOnClickListener(new EpgTwoClickListener(a, 1));
                    }
                }
            }
            case 3 -> {
                MoviesFragment f = (MoviesFragment) owner;
                if (f.getActivity() != null) {
                    ArrayList<MediaSection> resultList = (ArrayList<MediaSection>) items;
                    // An empty page, or a failed pass, only hides the spinner. loadMoreView stays
                    // hidden from onPreExecute, so the load-more control disappears once items run
                    // out.
                    if (result.equals("1")) {
                        if (resultList.isEmpty()) {
                            f.pb_loading.setVisibility(View.GONE);
                        } else {
                            // New sections are appended to those already shown, and then
                            // updateAdapter is called.
                            f.displayedItems.addAll(resultList);
                            f.updateAdapter();
                            f.loadMoreView.setVisibility(View.VISIBLE);
                            f.pb_loading.setVisibility(View.GONE);
                        }
                    } else {
                        f.pb_loading.setVisibility(View.GONE);
                    }
                }
            }
            default -> {
                SeriesFragment f = (SeriesFragment) owner;
                if (f.getActivity() != null) {
                    ArrayList<MediaSection> resultList = (ArrayList<MediaSection>) items;
                    // Same handling as the movie branch, for the series fragment.
                    if (result.equals("1")) {
                        if (resultList.isEmpty()) {
                            f.pb_loading.setVisibility(View.GONE);
                        } else {
                            f.displayedItems.addAll(resultList);
                            f.updateAdapter();
                            f.loadMoreView.setVisibility(View.VISIBLE);
                            f.pb_loading.setVisibility(View.GONE);
                        }
                    } else {
                        f.pb_loading.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
