/*
 * Handles both loading phases of the live TV screen, chosen by kind: kind 0 receives the category
 * list and builds the category picker, while any other kind receives a page of channels. For
 * categories it prepends three fixed entries except on playlist pages, restores the saved category
 * position, then opens the selected channel and wires search. Both branches return early when the
 * activity is finishing, so nothing touches its views after it starts to close.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import model.CategoryItem;
import callbacks.DataCallback;
import app.listeners.LoadCallback;
import app.ui.list.CategoryAdapter;
import app.util.SearchWatcher;

import com.lantabex.R;
import com.lantabex.activity.LiveTvActivity;

import java.util.ArrayList;

public final class LiveTvCallback implements DataCallback, LoadCallback {

    /**
     * 0 selects the category-load behaviour; every other value selects the channel-page behaviour.
     */
    public final int kind;
    public final LiveTvActivity activity;

    public LiveTvCallback(LiveTvActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (kind == 0) {
            activity.progressDialog.show();
        } else {
            // The full loading view appears only for the first page; later pages load without it.
            if (activity.items.isEmpty()) {
                activity.showLoading();
            }
        }
    }

    @Override
    public void onLoadResult(ArrayList list, String status) {
        if (kind == 0) {
            if (activity.isFinishing()) {
                return;
            }

            activity.progressDialog.dismiss();

            // A status other than "1" or an empty list hides the loading bar and shows the list
            // state without changing the categories.
            if (!status.equals("1") || list.isEmpty()) {
                activity.categoryLoadingBar.setVisibility(View.GONE);
                activity.updateListState();
                return;
            }

            if (!activity.categories.isEmpty()) {
                activity.categories.clear();
            }

            // Playlist pages use the first item's name as the category id and get no fixed
            // entries; other pages replace a "0" id with the first item's id and get favourites,
            // recent and recently added entries with ids "01" to "03".
            if (activity.pageType.equals("playlist")) {
                activity.categoryId = ((CategoryItem) list.get(0)).name;
            } else {
                if (activity.categoryId.equals("0")) activity.categoryId = ((CategoryItem) list.get(0)).id;
                activity.categories.add(new CategoryItem("01", activity.getString(R.string.favourite)));
                activity.categories.add(new CategoryItem("02", activity.getString(R.string.recently)));
                activity.categories.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
            }

            activity.categories.addAll(list);
            activity.categoryPicker = new CategoryAdapter(activity, activity.categories, new ActivityCallback(activity, 0));
            activity.categoryList.setAdapter(activity.categoryPicker);

            // The default index skips the three fixed entries, so 3 is the first loaded category
            // on non-playlist pages and 0 on playlist pages.
            int defaultCategoryIndex = activity.pageType.equals("playlist") ? 0 : 3;
            if (activity.categoryId.equals("0")) {
                activity.categoryPicker.setSelectedPosition(defaultCategoryIndex);
                activity.selectedCategory = defaultCategoryIndex;
            } else {
                activity.categoryPicker.selectCategory(activity.categoryId);
                String categoryId = activity.categoryId;
                int position = -1;
                // A linear search finds the stored id: with three fixed entries and the id
                // matching the second loaded category, position becomes 4.
                for (int i = 0; i < activity.categories.size(); i++) {
                    if (((CategoryItem) activity.categories.get(i)).id.equals(categoryId)) {
                        position = i;
                        break;
                    }
                }
                activity.selectedCategory = position;
                // An id not found in the list falls back to the default index instead of leaving
                // -1 selected.
                if (position == -1) {
                    activity.selectedCategory = defaultCategoryIndex;
                }
            }

            activity.categoryLoadingBar.setVisibility(View.GONE);
            activity.countItems();
            activity.updateFilterState(false);
            activity.openSelectedChannel();

            EditText edtSearch = activity.findViewById(R.id.edt_search);
            // Search listeners are added each time categories load successfully, so repeated loads
            // stack additional listeners on the same field.
            edtSearch.setOnEditorActionListener(new HideKeyboardOnDoneListener(activity, 5));
            edtSearch.addTextChangedListener(new SearchWatcher(activity.categoryPicker, 0));
        } else {
            if (activity.isFinishing()) {
                return;
            }
            activity.loadingBar.setVisibility(View.GONE);
            LiveTvActivity.handleLoadResult(activity, status, list);
            // Clearing isLoading after the result is handled lets the next page be requested.
            activity.isLoading = Boolean.FALSE;
            activity.updateFilterState(false);
        }
    }
}
