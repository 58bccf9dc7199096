/*
 * Routes a view click to one of 27 branches chosen by the action type given at construction,
 * casting the stored target to the class that branch needs. Types 0 to 5 drive player and dialog
 * controls: toggling a flag, resetting track choices, opening settings sub-menus and starting
 * overflow animators. Types 6 to 24 mostly close a dialog or activity, while a few start another
 * activity. Type 25 gates a load-more click, and any other value hides a fragment's overlay and
 * refreshes it. Each instance is bound to one target and one type, both fixed.
 */
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.activity.AboutUsActivity;
import com.lantabex.activity.CatchUpActivity;
import com.lantabex.activity.CatchUpEpgActivity;
import com.lantabex.activity.CatchUpLiveActivity;
import com.lantabex.activity.CategoriesActivity;
import com.lantabex.activity.DownloadActivity;
import com.lantabex.activity.EPGOneActivity;
import com.lantabex.activity.FilterCategoriesActivity;
import com.lantabex.activity.GalleryActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.NotificationsWebActivity;
import com.lantabex.activity.OpenVPNActivity;
import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.activity.ProfileActivity;
import com.lantabex.activity.SelectPlayerActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.SettingClearDataActivity;
import com.lantabex.activity.UsersListActivity;
import com.lantabex.activity.WebActivity;


import app.ui.list.LoadMoreAdapter;

import media.Lifecycle;
import media.TrackGroupInfo;

import player.ControlsAnimator;
import player.MediaPlayer;
import player.SettingViewHolder;
import player.TrackSelectionAdapter;

import dialog.OptionsDialog;

import app.ui.fragments.ContentFragment;

import util.Util;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * The pair is not checked here: a target whose class does not match the branch chosen by the
     * type fails with a ClassCastException only when the view is clicked.
     */
    public ClickActionListener(Object obj, int i2) {
        this.actionType = i2;
        this.actionTarget = obj;
    }

    /**
     * Chooses the switch branch in onClick; values outside 0 to 25 fall through to the fragment
     * refresh branch.
     */
    public final int actionType;
    public final Object actionTarget;

    @Override
    public final void onClick(View view) {
        Object obj = this.actionTarget;
        switch (this.actionType) {
            case 0:
                Toasty.handleClick((Dialog) obj, view);
                return;
            case 1:
                MediaPlayer mediaPlayer = (MediaPlayer) obj;
                // Flips the player's current toggled state through its setter rather than by
                // writing the field, so whatever setToggled does on a change also runs.
                mediaPlayer.setToggled(!mediaPlayer.toggled);
                return;
            case 2:
                MediaPlayer mediaPlayer2 = ((TrackSelectionAdapter) obj).mediaPlayer;
                Lifecycle lifecycle = mediaPlayer2.lifecycle;
                // When the player has no lifecycle, or the lifecycle reports command 29
                // unavailable, nothing happens and the settings window stays open.
                if (lifecycle != null && lifecycle.isCommandAvailable(29)) {
                    TrackGroupInfo trackInfo = mediaPlayer2.lifecycle.getTrackParameters();
                    String tag = Util.TAG;
                    // Rebuilds the current track parameters with every type 1 override cleared and
                    // type 1 re-enabled, so selection for that type returns to automatic; the next
                    // line labels settings row 1 with the auto string to match.
                    mediaPlayer2.lifecycle.setTrackParameters(trackInfo.buildUpon().clearType(1).setTypeDisabled(1, false).build());
                    ((String[]) mediaPlayer2.settingsAdapter.descriptions)[1] = mediaPlayer2.getResources().getString(R.string.exo_track_selection_auto);
                    // The window closes only after both the parameters and the label are updated.
                    mediaPlayer2.settingsWindow.dismiss();
                    return;
                }
                return;
            case 3:
                SettingViewHolder viewHolder = (SettingViewHolder) obj;
                MediaPlayer mediaPlayer3 = viewHolder.mediaPlayer;
                RecyclerView.Adapter bindingAdapter = viewHolder.bindingAdapter;
                // Stays -1 unless the holder is bound and attached to a list with an adapter, and
                // the local lookup returns something other than -1.
                int position = -1;
                if (bindingAdapter != null) {
                    RecyclerView ownerRecyclerView = viewHolder.ownerRecyclerView;
                    if (ownerRecyclerView != null) {
                        RecyclerView.Adapter adapter = ownerRecyclerView.getAdapter();
                        if (adapter != null) {
                            int localPosition = viewHolder.ownerRecyclerView.H(viewHolder);
                            if (localPosition != -1) {
                                // Converts the list-level position into the position inside the
                                // holder's own binding adapter, which differs when that adapter is
                                // nested in a larger one.
                                position = adapter.findRelativeAdapterPositionIn(viewHolder.bindingAdapter, viewHolder, localPosition);
                            }
                        }
                    }
                }
                // Row 0 opens the speed sub-menu and row 1 opens the track sub-menu in the same
                // window; any other row, including -1 for an unresolved holder, just closes the
                // window. For example, a click on the second row gives position 1 and shows the
                // track selection adapter.
                if (position == 0) {
                    mediaPlayer3.showSettings(mediaPlayer3.speedAdapter);
                    return;
                }
                if (position != 1) {
                    mediaPlayer3.settingsWindow.dismiss();
                    return;
                } else {
                    mediaPlayer3.showSettings(mediaPlayer3.trackSelectionAdapter);
                    return;
                }
            case 4:
                MediaPlayer mediaPlayer4 = ((TrackSelectionAdapter) obj).mediaPlayer;
                Lifecycle lifecycle2 = mediaPlayer4.lifecycle;
                if (lifecycle2 != null && lifecycle2.isCommandAvailable(29)) {
                    // Disables type 3 on top of the current parameters and leaves the other
                    // settings as they are; like type 2, it needs a lifecycle with command 29
                    // available, otherwise the click does nothing.
                    mediaPlayer4.lifecycle.setTrackParameters(mediaPlayer4.lifecycle.getTrackParameters().buildUpon().setTypeDisabled(3, true).build());
                    mediaPlayer4.settingsWindow.dismiss();
                    return;
                }
                return;
            case 5:
                ((ControlsAnimator) obj).resetTimeout();
                if (view.getId() == R.id.exo_overflow_show) {
                    ((ControlsAnimator) obj).showOverflowAnimator.start();
                    return;
                } else {
                    if (view.getId() == R.id.exo_overflow_hide) {
                        ((ControlsAnimator) obj).hideOverflowAnimator.start();
                        return;
                    }
                    return;
                }
            case 6:
                ((OptionsDialog) obj).dismiss();
                return;
            case 7:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) obj;
                aboutUsActivity.finish();
                return;
            case 8:
                CatchUpActivity catchUpActivity = (CatchUpActivity) obj;
                catchUpActivity.finish();
                return;
            case 9:
                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) obj;
                catchUpEpgActivity.finish();
                return;
            case 10:
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) obj;
                catchUpLiveActivity.finish();
                return;
            case 11:
                CategoriesActivity categoriesActivity = (CategoriesActivity) obj;
                categoriesActivity.finish();
                return;
            case 12:
                DownloadActivity downloadActivity = (DownloadActivity) obj;
                downloadActivity.finish();
                return;
            case 13:
                EPGOneActivity ePGOneActivity = (EPGOneActivity) obj;
                ePGOneActivity.finish();
                return;
            case 14:
                FilterCategoriesActivity filterCategoriesActivity = (FilterCategoriesActivity) obj;
                // Unlike its neighbours, this branch hands off to the activity's own back handling
                // instead of finishing it directly.
                filterCategoriesActivity.handleBackClick();
                return;
            case 15:
                GalleryActivity galleryActivity = (GalleryActivity) obj;
                galleryActivity.finish();
                return;
            case 16:
                NotificationsActivity notificationsActivity = (NotificationsActivity) obj;
                notificationsActivity.finish();
                return;
            case 17:
                NotificationsWebActivity notificationsWebActivity = (NotificationsWebActivity) obj;
                notificationsWebActivity.finish();
                return;
            case 18:
                OpenVPNProfileActivity openVPNProfileActivity = (OpenVPNProfileActivity) obj;
                Intent intent = new Intent(openVPNProfileActivity, (Class<?>) OpenVPNActivity.class);
                // The activity's from value must be non-null here. For "app", the VPN screen opens
                // with that marker and the profile screen stays underneath. Any other value sets
                // the 67108864 flags, passes an empty marker and finishes the profile screen after
                // starting the next one.
                if (openVPNProfileActivity.from.equals("app")) {
                    intent.putExtra("from", "app");
                } else {
                    intent.setFlags(67108864);
                    intent.putExtra("from", "");
                }
                openVPNProfileActivity.startActivity(intent);
                if (!openVPNProfileActivity.from.equals("app")) {
                    openVPNProfileActivity.finish();
                    return;
                }
                return;
            case 19:
                ProfileActivity profileActivity = (ProfileActivity) obj;
                int profileFlag = ProfileActivity.defaultFlag;
                profileActivity.finish();
                return;
            case 20:
                SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity) obj;
                int selectPlayerCode = SelectPlayerActivity.DEFAULT_CODE;
                Intent intent2 = new Intent(selectPlayerActivity, (Class<?>) WebActivity.class);
                // Opens the in-app web screen on a fixed terms page, titled from the
                // terms_and_conditions string; the player selection screen stays open.
                intent2.putExtra("web_url", "https://portal.example/terms");
                intent2.putExtra("page_title", selectPlayerActivity.getResources().getString(R.string.terms_and_conditions));
                selectPlayerActivity.startActivity(intent2);
                return;
            case 21:
                SettingActivity settingActivity = (SettingActivity) obj;
                settingActivity.finish();
                return;
            case 22:
                SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity) obj;
                int clearDataValue = SettingClearDataActivity.NONE;
                settingClearDataActivity.finish();
                return;
            case 23:
                UsersListActivity usersListActivity = (UsersListActivity) obj;
                int usersListStateId = UsersListActivity.EMPTY_STATE_ID;
                Intent intent3 = new Intent(usersListActivity, (Class<?>) SelectPlayerActivity.class);
                // The new screen is started before this one finishes, with the same flag value and
                // empty from marker that type 18 uses.
                intent3.setFlags(67108864);
                intent3.putExtra("from", "");
                usersListActivity.startActivity(intent3);
                usersListActivity.finish();
                return;
            case 24:
                WebActivity webActivity = (WebActivity) obj;
                int webRequestId = WebActivity.WEB_REQUEST_ID;
                webActivity.finish();
                return;
            case 25:
                LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter) obj;
                // Clicks that arrive while the adapter is loading are dropped, so the wrapped
                // listener is not called mid-load.
                if (!loadMoreAdapter.loading) {
                    loadMoreAdapter.clickListener.onClick(view);
                    return;
                }
                return;
            default:
                // Any type without its own case lands here, so the target must be a
                // ContentFragment.
                ContentFragment contentFragment = (ContentFragment) obj;
                // The overlay is hidden before refresh is requested.
                contentFragment.overlayView.setVisibility(View.GONE);
                contentFragment.refresh();
                return;
        }
    }
}
