/*
 * Loads the radio screen's data off the main thread in two chained steps chosen by mode. Mode 0
 * reads the live categories and keeps those whose id is among the values an IdCollector pass
 * gathers. It then settles the selected category and starts a mode 1 task. Mode 1 reads streams
 * for the selected category, or all streams when there is none or it is "0", and replaces the
 * activity's radioList. Both steps show the progress dialog before running and dismiss it
 * afterwards.
 */
package app.callbacks;

import android.view.View;

import app.util.AsyncTaskBase;

import app.stream.parser.StreamAdapter;
import app.ui.list.ListHolder;

import helper.IdCollector;

import callback.RadioSession;

import com.lantabex.activity.RadioActivity;
import com.lantabex.utils.helper.ListCollector;
import com.lantabex.utils.helper.SearchCollector;

import model.CategoryItem;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;

public final class RadioLoadTask extends AsyncTaskBase {

    public final int mode;

    public final RadioActivity activity;
    /**
     * Filled only in doInBackground and read in onPostExecute; each task instance starts with its
     * own empty list.
     */
    public final ArrayList items;

    public RadioLoadTask(RadioActivity activity, int mode) {
        super(0);
        this.mode = mode;
        switch (mode) {
            case 0: {
                this.activity = activity;
                items = new ArrayList<>();
                break;
            }
            default: {
                this.activity = activity;
                items = new ArrayList<>();
                break;
            }
        }
    }

    @Override
    public final String doInBackground() {
        switch (mode) {
            case 0: {
                try {
                    // Categories come in the order getOrderedCategories returns for the
                    // "json_live_cat" source and the "filter_live" preference. Any exception
                    // yields "0" and leaves items empty.
                    items.addAll(activity.streamAdapter.getOrderedCategories("json_live_cat", activity.sharedPref.getString("filter_live")));
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            }
            default: {
                try {
                    // hasCategories is the value mode 0 set just before starting this task. A
                    // null, empty or "0" selection reads every stream with ListCollector; any
                    // other id is passed to SearchCollector. Read errors are swallowed, so streams
                    // collected before a failure are kept and "1" is still returned.
                    if (activity.hasCategories) {
                        String catId = activity.selectedCategoryId;
                        ArrayList newItems = new ArrayList<>();
                        if (catId == null || catId.isEmpty() || "0".equals(catId)) {
                            try {
                                activity.streamAdapter.readLiveStreams(new ListCollector(2, newItems));
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                activity.streamAdapter.readLiveStreams(new SearchCollector(4, catId, newItems));
                            } catch (Exception e) {
                            }
                        }
                        items.addAll(newItems);
                    } else {
                        ArrayList newItems1 = new ArrayList<>();
                        try {
                            activity.streamAdapter.readLiveStreams(new ListCollector(2, newItems1));
                        } catch (Exception e) {
                        }
                        items.addAll(newItems1);
                    }
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (mode) {
            case 0: {
                String result = (String) object;
                // Once the activity is finishing nothing is touched: the dialog and lists stay as
                // they are and no mode 1 task starts.
                if (!activity.isFinishing()){
                    activity.progressDialog.dismiss();
                    activity.categoryList.clear();
                    if (!items.isEmpty()) {
                        StreamAdapter streamAdapter = activity.streamAdapter;
                        ArrayList results = new ArrayList<>();
                        HashSet uniqueIds = new HashSet<>();
                        try {
                            streamAdapter.readLiveStreams(new IdCollector(2, uniqueIds, results));
                        } catch (Exception e) {
                        }
                        // results is copied into a HashSet so each category check is a set lookup.
                        // For example, categories 5, 7 and 9 with collected values 7 and 9 keep
                        // only 7 and 9, in their original order.
                        HashSet hashSet = new HashSet<>(results);
                        for (Object element : items){
                            CategoryItem item = (CategoryItem) element;
                            if (hashSet.contains(item.id)) {
                                activity.categoryList.add(item);
                            }
                        }
                    }
                    activity.hasCategories = !activity.categoryList.isEmpty();
                    if (activity.hasCategories){
                        activity.rvCategory.setVisibility(View.VISIBLE);
                        // A selection of "0", or one no longer in the kept list, falls back to the
                        // first kept category. For example, "12" becomes "7" when filtering leaves
                        // 7 and 9.
                        if (activity.selectedCategoryId.equals("0") || activity.getCategoryPosition(activity.selectedCategoryId) == -1){
                            activity.selectedCategoryId = ((CategoryItem) activity.categoryList.get(0)).id;
                        }
                        // The adapter is created on the first load and reused afterwards, where it
                        // only needs a refresh.
                        if (activity.categoryAdapter != null) {
                            activity.categoryAdapter.notifyDataSetChanged();
                        } else {
                            activity.categoryAdapter = new ListHolder(activity, activity.categoryList, new RadioSession(activity));
                            activity.rvCategory.setAdapter(activity.categoryAdapter);
                        }
                        int positionMain = activity.getCategoryPosition(activity.selectedCategoryId);
                        // A -1 from getCategoryPosition maps to row 0.
                        activity.categoryAdapter.selectedPosition = positionMain != -1 ? positionMain : 0;
                        activity.categoryAdapter.notifyDataSetChanged();
                        // The stream load starts only after the selection is settled, since mode 1
                        // reads selectedCategoryId and hasCategories.
                        new RadioLoadTask(activity, 1).execute();
                    } else {
                        // With no categories, the selection is reset to "0" and the list hidden,
                        // so the following mode 1 task reads every stream.
                        activity.selectedCategoryId = "0";
                        activity.rvCategory.setVisibility(View.GONE);
                        new RadioLoadTask(activity, 1).execute();
                    }
                }
                break;
            }
            default: {
                String result = (String) object;
                if (!activity.isFinishing()){
                    activity.progressDialog.dismiss();
                    // Both branches clear radioList before refreshing, so an empty result empties
                    // the shown list instead of keeping the old stations.
                    if (items.isEmpty()) {
                        activity.radioList.clear();
                        RadioActivity.updateRadioList(activity);
                    } else {
                        activity.radioList.clear();
                        activity.radioList.addAll(items);
                        RadioActivity.updateRadioList(activity);
                    }
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Both modes show the same dialog; in the chain, mode 1 shows it again right after mode 0
        // has dismissed it.
        switch (mode) {
            case 0: {
                activity.progressDialog.show();
                break;
            }
            default: {
                activity.progressDialog.show();
            }
        }
    }
}
