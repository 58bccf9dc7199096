/*
 * Handles taps on VibeUIActivity's tab bar by index. Indexes 0 to 2 switch the pager page. For
 * pages 1 and 2, the page's fragment is found by tag and either loads its content or shows its
 * empty view when the session holds no date for that type. Index 3 builds and shows the menu
 * dialog through DialogHelper's shared currentDialog, and any other index opens notifications.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import data.ApiClient;
import app.dialog.CodeClickListener;
import app.dialog.DialogHelper;
import model.MenuItem2;
import app.playback.session.SessionDispatcher;
import app.ui.fragments.ContentFragment;
import app.ui.fragments.SeriesFragment;
import app.ui.list.MenuAdapter;
import app.ui.menu.MenuItemClickListener;
import prefs.PrefsHelper;
import com.lantabex.R;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.ui.VibeUIActivity;

import java.util.ArrayList;

public final class VibeTabClickListener implements View.OnClickListener {
    public final int index;
    public final VibeUIActivity activity;

    public VibeTabClickListener(VibeUIActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.viewPager.setCurrentItem(0);
                break;
            case 1:
                activity.viewPager.setCurrentItem(1);
                // The tag takes its position from getCurrentItem after setCurrentItem. It matches
                // the tag format TabPagerAdapter uses only when the pager's container id is
                // R.id.container.
                FragmentManager fm = activity.getSupportFragmentManager();
                // Pager fragments are tagged "android:switcher:<viewId>:<position>"
                String tagLive = "android:switcher:" + R.id.container + ":" + activity.viewPager.getCurrentItem();
                // The cast expects a ContentFragment at position 1; a null result means no
                // fragment is registered under that tag yet, and the refresh is skipped.
                ContentFragment liveFragment = (ContentFragment) fm.findFragmentByTag(tagLive);
                // A fragment that is still loading is left alone, so repeated taps do not start a
                // second load.
                if (liveFragment != null && !liveFragment.isLoading) {
                    if (liveFragment.sessionHelper.getString("date_tv").isEmpty()) {
                        liveFragment.emptyView.setVisibility(View.VISIBLE);
                        // On devices that DeviceUtils reports as TV boxes, the empty view also
                        // takes focus.
                        if (DeviceUtils.isTvBox(liveFragment.requireContext())) {
                            liveFragment.emptyView.requestFocus();
                        }
                    } else {
                        liveFragment.loadContent();
                    }
                }
                break;
            case 2:
                activity.viewPager.setCurrentItem(2);
                FragmentManager fm2 = activity.getSupportFragmentManager();
                String tagSeries = "android:switcher:" + R.id.container + ":" + activity.viewPager.getCurrentItem();
                // Same steps as the live tab, with a SeriesFragment at position 2 and
                // "date_series" as the check for loaded data.
                SeriesFragment seriesFragment = (SeriesFragment) fm2.findFragmentByTag(tagSeries);
                if (seriesFragment != null && !seriesFragment.isLoading) {
                    if (seriesFragment.sessionHelper.getString("date_series").isEmpty()) {
                        seriesFragment.emptyView.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isTvBox(seriesFragment.requireContext())) {
                            seriesFragment.emptyView.requestFocus();
                        }
                    } else {
                        seriesFragment.loadContent();
                    }
                }
                break;
            case 3:
                VibeUIActivity activityMenu = activity;
                // The dispatcher is created before the finishing check and goes to
                // MenuItemClickListener with code 10; nothing is shown while the activity is
                // finishing.
                SessionDispatcher dispatcher = new SessionDispatcher(activityMenu, 28);
                if (!activityMenu.isFinishing()) {
                    // DialogHelper keeps one shared dialog, so any open one is dismissed and
                    // cleared before the menu replaces it.
                    if (DialogHelper.currentDialog != null) {
                        DialogHelper.dismissDialog();
                        DialogHelper.currentDialog = null;
                    }
                    DialogHelper.currentDialog = new Dialog(activityMenu);
                    DialogHelper.currentDialog.requestWindowFeature(1);
                    DialogHelper.currentDialog.setContentView(R.layout.dialog_menu);
                    DialogHelper.currentDialog.setCancelable(true);
                    DialogHelper.currentDialog.findViewById(R.id.ll_close).setOnClickListener(new CodeClickListener(2));
                    DialogHelper.currentDialog.findViewById(R.id.ll_dialog).setOnClickListener(new CodeClickListener(3));
                    RecyclerView rv = DialogHelper.currentDialog.findViewById(R.id.rv_dialog);
                    // Two columns, filled row by row in the order the items are added below.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activityMenu, 2);
                    gridLayoutManager.setSpanCount(2);
                    rv.setLayoutManager(gridLayoutManager);
                    rv.setNestedScrollingEnabled(false);
                    ArrayList<MenuItem2> menuItems = new ArrayList<>();
                    // Four fixed entries come first and the reload entry comes last. The list
                    // therefore holds 5 items without live data and 8 with it, and
                    // MenuItemClickListener receives this same list.
                    menuItems.add(new MenuItem2(activityMenu.getResources().getString(R.string.profile), R.drawable.ic_outline_person));
                    menuItems.add(new MenuItem2(activityMenu.getResources().getString(R.string.logout), R.drawable.ic_people));
                    menuItems.add(new MenuItem2(activityMenu.getResources().getString(R.string.download), R.drawable.iv_downloading));
                    menuItems.add(new MenuItem2(activityMenu.getResources().getString(R.string.settings), R.drawable.ic_player_setting));
                    new ApiClient(activityMenu);
                    SharedPreferences prefs = activityMenu.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0);
                    SharedPreferences.Editor edit = prefs.edit();
                    // Live TV related entries are only offered once live data has been loaded
                    if (!prefs.getString("date_tv", "").isEmpty()) {
                        menuItems.add(new MenuItem2(activityMenu.getResources().getString(R.string.menu_live_with_epg), R.drawable.ic_note));
                        menuItems.add(new MenuItem2(activityMenu.getResources().getString(R.string.menu_catch_up), R.drawable.ic_timer_start));
                        menuItems.add(new MenuItem2(activityMenu.getResources().getString(R.string.menu_multiple_screen), R.drawable.ic_multiple_screen));
                    }
                    menuItems.add(new MenuItem2(activityMenu.getResources().getString(R.string.reload_data), R.drawable.ic_reset));
                    rv.setAdapter(new MenuAdapter(activityMenu, menuItems, new MenuItemClickListener(activityMenu, menuItems, dispatcher, 10)));
                    // Background and animation style are set before show; the window layout is
                    // applied after show, and only when a window exists.
                    PrefsHelper.applyTransparentBackground(DialogHelper.currentDialog, android.R.color.transparent);
                    DialogHelper.currentDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogHelper.currentDialog.show();
                    if (DeviceUtils.isTvBox(activityMenu)) {
                        // On TV boxes the grid takes focus right after the dialog appears.
                        rv.requestFocus();
                    }
                    Window window = DialogHelper.currentDialog.getWindow();
                    if (window != null) {
                        window.setLayout(-1, -2);
                    }
                    break;
                }
                break;
            default:
                // Index 4 and any other unmatched value open NotificationsActivity.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
        }
    }
}
