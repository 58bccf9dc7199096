/*
 * Receives the two loads of the movie screen. Action 0 handles the category list, and any other
 * action handles a page of movies. onStart shows a progress indicator before loading. onLoadResult
 * applies the items to the activity's lists and adapters, but only while the activity is not
 * finishing. After a category load it fixes the selected index, then calls the activity's count,
 * footer and open-selected steps in that order.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import app.ui.list.CategoryAdapter;
import app.util.SearchWatcher;
import callbacks.DataCallback;
import model.CategoryItem;

import com.lantabex.R;
import com.lantabex.activity.MovieActivity;

import java.util.ArrayList;

public final class MovieLoadCallback implements DataCallback {

    public final int                  action;
    public final MovieActivity        activity;

    public MovieLoadCallback(MovieActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (action) {
            case 0:
                activity.progressDialog.show();
                break;
            default:
                // The full loading view appears only while no movies are shown, so loading later
                // pages keeps the current list on screen.
                if (activity.movies.isEmpty()) {
                    activity.showLoading();
                }
                break;
        }
    }

    @Override
    public void onLoadResult(ArrayList items, String message) {
        switch (action) {
            case 0:
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();

                    // A message of "1" means success. An empty list is treated as a failure and
                    // goes to the else branch.
                    if (message.equals("1") && !items.isEmpty()) {
                        if (!activity.categories.isEmpty()) {
                            activity.categories.clear();
                        }
                        // Playlist pages take the first category's name as categoryId and get no
                        // fixed entries. Other pages fall back to the first category's id only
                        // when categoryId is "0".
                        if (activity.pageType.equals("playlist")) {
                            activity.categoryId = ((CategoryItem) items.get(0)).name;
                        } else {
                            if (activity.categoryId.equals("0")) {
                                activity.categoryId = ((CategoryItem) items.get(0)).id;
                            }
                            // Four fixed entries with ids 01 to 04 are placed before the loaded
                            // categories, so the first loaded category sits at index 4.
                            activity.categories.add(new CategoryItem("01", activity.getString(R.string.favourite)));
                            activity.categories.add(new CategoryItem("02", activity.getString(R.string.recently)));
                            activity.categories.add(new CategoryItem("03", activity.getString(R.string.recently_add)));
                            activity.categories.add(new CategoryItem("04", activity.getString(R.string.ai_recommend)));
                        }

                        activity.categories.addAll(items);
                        activity.categoryTabAdapter = new CategoryAdapter(activity, activity.categories, new ActivityCallback(activity, 0));
                        activity.categoryList.setAdapter(activity.categoryTabAdapter);

                        // The default selection is index 0 for playlists and 4 otherwise; in both
                        // cases that is the first loaded category.
                        int selectPosition = activity.pageType.equals("playlist") ? 0 : 4;
                        if (!activity.categoryId.equals("0")) {
                            activity.categoryTabAdapter.selectCategory(activity.categoryId);
                            String selectedId = activity.categoryId;
                            // A linear search finds the chosen id, and the default index is used
                            // when it is absent. Example: with the list [01,02,03,04,A,B] and
                            // categoryId B the index is 5; an unknown id gives 4.
                            int index = -1;
                            for (int i = 0; i < activity.categories.size(); i++) {
                                if (((CategoryItem) activity.categories.get(i)).id.equals(selectedId)) {
                                    index = i;
                                    break;
                                }
                            }
                            activity.selectedCategoryIndex = index;
                            if (activity.selectedCategoryIndex == -1) {
                                activity.selectedCategoryIndex = selectPosition;
                            }
                        } else {
                            activity.categoryTabAdapter.setSelectedPosition(selectPosition);
                            activity.selectedCategoryIndex = selectPosition;
                        }

                        activity.categoryLoadingBar.setVisibility(View.GONE);
                        activity.countMovies();
                        activity.updateFooterState(false);
                        activity.openSelectedMovie();

                        // The search field listeners are attached only after categories have
                        // loaded, both with action 6.
                        EditText editTextSearch = activity.findViewById(R.id.edt_search);
                        editTextSearch.setOnEditorActionListener(new HideKeyboardOnDoneListener(activity, 6));
                        editTextSearch.addTextChangedListener(new SearchWatcher(activity, 6));

                    } else {
                        // On failure the spinner is hidden and the activity decides which list or
                        // empty view to show.
                        activity.categoryLoadingBar.setVisibility(View.GONE);
                        activity.updateListVisibility();
                    }
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    activity.loadingBar.setVisibility(View.GONE);
                    // For a movies page the bar is hidden and the activity's static handler
                    // processes the message and items; the footer is then reset.
                    MovieActivity.handleMoviesResult(activity, message, items);
                    activity.updateFooterState(false);
                }
                break;
        }
    }
}
