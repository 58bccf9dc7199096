/*
 * Dispatches clicks on an integer type; what first, second and third hold depends on that type, so
 * callers must pass objects that match the casts of the chosen case. Type 0 toggles a category
 * filter checkbox and stores the choice in a per-content-type filter table. Type 1 hides a
 * notification by storing its id and removing its row. Type 2 selects a radio category and starts
 * loading it. Any other type checks and posts a problem report. A wrong pairing of type and
 * objects fails with a ClassCastException when the view is clicked.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.lantabex.R;
import com.lantabex.activity.FilterCategoriesActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.RadioActivity;
import com.lantabex.utils.helper.AdManager;

import action.ActivityAction;
import data.ApiClient;
import app.callbacks.CallbackDispatcher;
import app.callbacks.RadioLoadTask;
import callback.RadioSession;
import app.config.AppConfig;
import model.CategoryItem;
import model.NotificationItem;
import report.ActionCallback;
import app.catalog.DataLoadTask;

import java.util.ArrayList;
import java.util.HashSet;

public final class ClickHandler implements View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickHandler(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0 -> {
                HomeAdapter adapter = (HomeAdapter) first;
                CategoryItem category = (CategoryItem) second;
                CheckboxViewHolder holder = (CheckboxViewHolder) third;

                // The flag is flipped first, so isSelected below already holds the new state and
                // the icon, the database call and the toast all follow it. For example, a category
                // that was unselected is added to the filter.
                category.selected = !category.selected;

                holder.checkIcon.setImageResource(Boolean.TRUE.equals(category.selected) ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);

                boolean isSelected = category.selected;
                String categoryId = category.id;
                // The adapter's context must be an ActivityAction whose target is the filter
                // screen. filterChanged is set on every toggle, in either direction.
                FilterCategoriesActivity activity = (FilterCategoriesActivity) ((ActivityAction) adapter.context).target;
                activity.filterChanged = true;
                String filterType = activity.filterType;
                // Only series and movie have their own tables; any other value of filterType falls
                // through to filter_live. filterType must not be null here.
                if (filterType.equals("series")) {
                    if (isSelected) {
                        activity.dbHelper.addFilter("filter_series", categoryId);
                    } else {
                        activity.dbHelper.removeFilter("filter_series", categoryId);
                    }
                } else if (filterType.equals("movie")) {
                    if (isSelected) {
                        activity.dbHelper.addFilter("filter_movie", categoryId);
                    } else {
                        activity.dbHelper.removeFilter("filter_movie", categoryId);
                    }
                } else {
                    if (isSelected) {
                        activity.dbHelper.addFilter("filter_live", categoryId);
                    } else {
                        activity.dbHelper.removeFilter("filter_live", categoryId);
                    }
                }
                Toasty.makeText(activity, activity.getString(isSelected ? R.string.list_success : R.string.list_remove_success), 1);
            }
            case 1 -> {
                MultiTypeAdapter adapter = (MultiTypeAdapter) first;
                ListingHolder holder = (ListingHolder) second;
                NotificationItem notification = (NotificationItem) third;
                // getAdapterPosition returns -1 while the row has no current position, for example
                // during a removal animation. A click then does nothing.
                int position = holder.getAdapterPosition();
                if (position != -1) {
                    NotificationsActivity activity = (NotificationsActivity) ((CallbackDispatcher) adapter.data).target;
                    ApiClient apiClient = activity.apiClient;
                    String notificationId = notification.id;
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) apiClient.editor;
                    // Remember the hidden notification so it is not shown again
                    if (notificationId != null && !notificationId.isEmpty()) {
                        // A new HashSet is built from the stored set before the id is added,
                        // because the set returned by getStringSet must not be modified in place.
                        // A null or empty id skips this step, but the row is still removed.
                        HashSet hiddenIds = new HashSet<>(((SharedPreferences) apiClient.sharedPreferences)
                                .getStringSet("hidden_notify_ids", new HashSet<>()));
                        hiddenIds.add(notificationId);
                        editor.putStringSet("hidden_notify_ids", hiddenIds);
                        editor.apply();
                    }
                    // Removal uses the adapter position as the index into AppConfig.errorLog, so
                    // the rows must match that list one to one and in the same order.
                    ArrayList list = AppConfig.errorLog;
                    list.remove(position);
                    activity.adapter.notifyItemRemoved(position);
                    // Rows after the removed one move up, so they are rebound. For example,
                    // removing position 2 leaves a list of 5, so the 3 rows from position 2 on are
                    // refreshed. Math.max keeps the count from going negative.
                    activity.adapter.notifyItemRangeChanged(position, Math.max(0, list.size() - position));
                    activity.updateEmptyState();
                }
            }
            case 2 -> {
                ListHolder adapter = (ListHolder) first;
                CategoryItem category = (CategoryItem) second;
                CategoryNameViewHolder holder = (CategoryNameViewHolder) third;
                // The category id is written to the activity before RadioLoadTask is created and
                // started. After that, the adapter's selection moves to this row's current
                // position and every row is rebound.
                RadioSession session = (RadioSession) adapter.data;
                holder.getAdapterPosition();
                RadioActivity activity = session.activity;
                activity.selectedCategoryId = category.id;
                new RadioLoadTask(activity, 1).execute();
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.notifyDataSetChanged();
            }
            default -> {
                ActionCallback callback = (ActionCallback) first;
                EditText inputReport = (EditText) second;
                String type = (String) third;
                Context activity = (Activity) callback.activity;

                // Input that is only whitespace counts as empty: the field shows an inline error
                // and takes focus. A non-empty report is sent untrimmed.
                if (inputReport.getText().toString().trim().isEmpty()) {
                    inputReport.setError(activity.getString(R.string.please_describe_the_problem));
                    inputReport.requestFocus();
                } else {
                    String report = inputReport.getText().toString();
                    ApiClient apiClient = (ApiClient) callback.apiClient;
                    if (!NetworkUtils.isConnected(activity)) {
                        Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                    } else {
                        // Builds a post_report request from the report type, the text and the
                        // stored user name and password. It runs the request with a
                        // CallbackDispatcher that wraps the callback. With no network connection,
                        // only a short toast is shown.
                        DataLoadTask dataLoadTask = new DataLoadTask(
                                new CallbackDispatcher(callback, 20),
                                ((AdManager) callback.adManager).buildApiRequest("post_report", type, report, apiClient.getUserName(), apiClient.getPassword())
                        );
                        dataLoadTask.execute();
                    }
                }
            }
        }
    }

}
