/*
 * Works in three steps on AsyncTaskBase. onPreExecute shows the screen's progress dialog.
 * doInBackground fills items, and for kind 6 also folderNames, then returns "1" when its kind
 * finishes and "0" when an exception stops it. onPostExecute copies items into the activity's own
 * list, builds a new adapter over that list and updates the empty state. Each cast relies on kind
 * matching the activity's class; any kind not named in a switch falls to the default branch, which
 * treats the activity as a UsersListActivity.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.CatchUpActivity;
import com.lantabex.activity.CatchUpEpgActivity;
import com.lantabex.activity.CatchUpLiveActivity;
import com.lantabex.activity.CategoriesActivity;
import com.lantabex.activity.LocalStorageActivity;
import com.lantabex.activity.SingleStreamActivity;
import com.lantabex.activity.UsersListActivity;
import com.lantabex.utils.helper.SearchCollector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;

import adapters.LiveAdapter;
import adapters.SingleStreamAdapter;
import app.playback.session.SessionDispatcher;
import app.ui.list.CatchUpCategoryAdapter;
import app.ui.list.CategoryAdapter;
import app.ui.list.UsersAdapter;
import app.util.AsyncTaskBase;
import model.CatchUpListing;
import model.CategoryItem;
import model.VideoItem;

/**
 * Loads the list of one screen off the main thread and shows it; the kind names the screen and must match the
 * activity: 0 CatchUpActivity (live categories that have archived channels), 1 CatchUpEpgActivity (the days of the
 * archived programmes, then the newest day's programmes), 2 CatchUpLiveActivity (the category's archived channels),
 * 3 CategoriesActivity (the live categories), 6 LocalStorageActivity (the device's videos and their folders),
 * 8 SingleStreamActivity (the saved single URLs), 9 UsersListActivity (the saved users).
 */
public final class CatchUpUpdateTask extends AsyncTaskBase {

    public final Activity activity;
    public final int kind;
    /**
     * Filled only in doInBackground and read in onPostExecute; for kind 1 it holds day entries,
     * and for the other kinds the rows to show.
     */
    public final ArrayList items = new ArrayList<>();
    /** Kind 6: the folder names of the videos, in the order they are first seen. */
    public final LinkedHashSet<String> folderNames = new LinkedHashSet<>();

    public CatchUpUpdateTask(Activity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
        switch (kind) {
            // Kinds 1, 8 and 9 run without a progress dialog, and only the kinds that show one
            // dismiss it afterwards.
            case 0 -> ((CatchUpActivity) activity).progressDialog.show();
            case 2 -> ((CatchUpLiveActivity) activity).progressDialog.show();
            case 3 -> ((CategoriesActivity) activity).progressDialog.show();
            case 6 -> ((LocalStorageActivity) activity).progressDialog.show();
            default -> {
            }
        }
    }

    @Override
    public String doInBackground() {
        try {
            switch (kind) {
                case 0 -> {
                    CatchUpActivity a = (CatchUpActivity) activity;
                    // Categories of the live channels that have an archive (tv_archive 1).
                    HashSet<String> archived = new HashSet<>();
                    // Each live stream with status 1 adds its category id; the set keeps each id
                    // once, however many channels share it.
                    a.sessionHelper.readLiveStreams(it -> {
                        if (it.status == 1 && "live".equals(it.streamType)) {
                            archived.add(it.categoryId);
                        }
                    });
                    // Categories stay in parsed order, and a category drops out when none of its
                    // channels has an archive.
                    for (Object category : a.sessionHelper.parseCategories("json_live_cat")) {
                        if (archived.contains(((CategoryItem) category).id)) {
                            items.add(category);
                        }
                    }
                }
                case 1 -> {
                    CatchUpEpgActivity a = (CatchUpEpgActivity) activity;
                    // The panel's answer (epgList) becomes the full list the days are cut from.
                    a.categories.clear();
                    a.categories.addAll(a.epgList);
                    // dayFormat is the key that groups programmes by calendar day; labelFormat is
                    // only the text shown for that day.
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    SimpleDateFormat labelFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
                    LinkedHashSet<String> dates = new LinkedHashSet<>();
                    for (CatchUpListing listing : a.categories) {
                        try {
                            Date start = a.calInput.parse(listing.start);
                            // dates.add is false for a day already seen, so each day is added
                            // once, and add(0) puts each new day first: listings on days A, A, B
                            // give items [B, A]. When listings come in start order, the newest day
                            // ends up at index 0, the one onPostExecute selects.
                            if (start != null && dates.add(dayFormat.format(start))) {
                                items.add(0, new CategoryItem(dayFormat.format(start), labelFormat.format(start)));
                            }
                        } catch (Exception e) {
                            // A programme whose start can't be read belongs to no day.
                        }
                    }
                }
                case 2 -> {
                    CatchUpLiveActivity a = (CatchUpLiveActivity) activity;
                    // items is passed as the list the collector fills while the streams are read.
                    a.sessionHelper.readLiveStreams(new SearchCollector(1, a.categoryId, items));
                }
                case 3 -> {
                    CategoriesActivity a = (CategoriesActivity) activity;
                    items.addAll(a.dialogHelper.parseCategories("json_live_cat"));
                }
                case 6 -> {
                    items.addAll(LocalStorageActivity.queryVideos((LocalStorageActivity) activity));
                    // The folder of a video is its immediate parent directory, as filterByFolder reads it.
                    for (Object item : items) {
                        String path = ((VideoItem) item).path;
                        // Example: /storage/Movies/clip.mp4 gives Movies. /clip.mp4 and
                        // Movies/clip.mp4 have no second slash before the name, so no folder is
                        // added for them, nor for a null path. Two directories with the same name
                        // share one entry.
                        int lastSlash = path == null ? -1 : path.lastIndexOf("/");
                        int secondLastSlash = lastSlash > 0 ? path.lastIndexOf("/", lastSlash - 1) : -1;
                        if (secondLastSlash >= 0) {
                            folderNames.add(path.substring(secondLastSlash + 1, lastSlash));
                        }
                    }
                }
                case 8 -> items.addAll(((SingleStreamActivity) activity).streamAdapter.getSingleItems());
                // Kind 9 and any other unlisted kind land here.
                default -> items.addAll(((UsersListActivity) activity).prefManager.getUserAccounts());
            }
            return "1";
        } catch (Exception e) {
            // An exception leaves items with whatever was added before it.
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // A closing screen is left as it is.
        if (activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0 -> {
                CatchUpActivity a = (CatchUpActivity) activity;
                a.progressDialog.dismiss();
                // The adapter below holds the activity's list, so items is copied into that list
                // rather than handed over.
                a.items.clear();
                a.items.addAll(items);
                a.dataSource = new CatchUpCategoryAdapter(true, a.items, new CatchUpListener(a));
                a.recyclerView.setAdapter(a.dataSource);
                a.updateEmptyState();
            }
            case 1 -> {
                CatchUpEpgActivity a = (CatchUpEpgActivity) activity;
                a.days.clear();
                a.days.addAll(items);
                if (a.days.isEmpty()) {
                    // With no days the task stops after setEmpty(false); no day adapter is made,
                    // and the day list's visibility stays as it was.
                    a.setEmpty(false);
                    return;
                }
                a.dayAdapter = new CategoryAdapter(a, a.days, a);
                a.dayRecyclerView.setAdapter(a.dayAdapter);
                a.dayRecyclerView.setVisibility(View.VISIBLE);
                // The day at index 0 is marked and its programmes are loaded at once.
                a.dayAdapter.setSelectedPosition(0);
                a.onPositionSelected(0);
            }
            case 2 -> {
                CatchUpLiveActivity a = (CatchUpLiveActivity) activity;
                a.progressDialog.dismiss();
                a.items.clear();
                a.items.addAll(items);
                // The method reference serves as the CallbackListener, so a tap hands
                // LiveAdapter's full-list position to showInterstitialAd.
                a.recyclerView.setAdapter(new LiveAdapter(a.items, a.catchUpHelper::showInterstitialAd));
                a.updateEmptyState();
            }
            case 3 -> {
                CategoriesActivity a = (CategoriesActivity) activity;
                a.progressDialog.dismiss();
                a.categories.clear();
                a.categories.addAll(items);
                a.menuHelper = new CatchUpCategoryAdapter(true, a.categories, new CategoryClickListener(a));
                a.recyclerView.setAdapter(a.menuHelper);
                a.updateEmptyState();
            }
            case 6 -> {
                LocalStorageActivity a = (LocalStorageActivity) activity;
                a.progressDialog.dismiss();
                a.allVideos.clear();
                a.allVideos.addAll(items);
                a.folders.clear();
                // Index 0 is always the all-videos entry with id "0"; each folder takes its index
                // in folders as its id.
                String all = a.getString(R.string.local_all_videos);
                a.folders.add(new CategoryItem("0", all));
                int selected = 0;
                for (String name : folderNames) {
                    if (name.equals(a.currentFolder)) {
                        // size() before the add is the index the folder is about to take: with
                        // folders [all, Camera] and currentFolder Movies, selected becomes 2.
                        selected = a.folders.size();
                    }
                    a.folders.add(new CategoryItem(String.valueOf(a.folders.size()), name));
                }
                // A folder that is gone falls back to all videos.
                if (selected == 0) {
                    a.currentFolder = all;
                }
                // LocalStorageCallbacks receives the folder taps; the adapter is rebuilt on each
                // load.
                a.folderAdapter = new CategoryAdapter(a, a.folders, new LocalStorageCallbacks(a));
                a.folderList.setAdapter(a.folderAdapter);
                a.folderAdapter.setSelectedPosition(selected);
                // Runs last, after currentFolder is settled and the folder is marked.
                a.displayVideos(a.filterByFolder());
            }
            case 8 -> {
                SingleStreamActivity a = (SingleStreamActivity) activity;
                a.streams.clear();
                a.streams.addAll(items);
                // The adapter's row click reaches this screen through the dispatcher's target.
                a.recyclerView.setAdapter(new SingleStreamAdapter(a, a.streams, new SessionDispatcher(a, 8)));
                a.updateEmptyState();
            }
            default -> {
                UsersListActivity a = (UsersListActivity) activity;
                a.users.clear();
                a.users.addAll(items);
                // A new UsersAdapter is built over the activity's users list on each load.
                a.usersRecyclerView.setAdapter(new UsersAdapter(a, a.users));
                a.updateListVisibility();
            }
        }
    }
}
