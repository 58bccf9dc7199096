package app.playback.session;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.CatchUpActivity;
import com.lantabex.activity.CategoriesActivity;
import com.lantabex.activity.DataSyncActivity;
import com.lantabex.activity.DetailsMovieActivity;
import com.lantabex.activity.DownloadActivity;
import com.lantabex.activity.EPGTwoActivity;
import com.lantabex.activity.GalleryActivity;
import com.lantabex.activity.MultipleScreenActivity;
import com.lantabex.activity.ProfileActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.SettingAutomationActivity;
import com.lantabex.activity.UsersListActivity;
import com.lantabex.activity.WebActivity;

import app.dialog.ActionListener;
import app.dialog.DialogHelper;
import app.dialog.RadioSelectCallback;
import app.stream.parser.StreamAdapter;
import app.ui.list.CallbackListener;
import app.ui.list.PositionListener;
import data.ApiClient;
import format.PercentFormatter;
import model.PosterImage;

/**
 * A screen handed to a list adapter or a result launcher, with the kind of callback it stands for. Kinds that are
 * only holders (8 single streams, 21 clear data, 23 sign-in DNS list, 24 device accounts) let the row handlers reach
 * the screen through target. 12: the storage permission answer of the movie details. 15: a channel picked in the
 * second guide. 17: a gallery image opened. 20: the reload interval picked in the automation settings. 28: an entry
 * of the VibeUI menu (its title is the result).
 */
public final class SessionDispatcher implements ActivityResultCallback, PositionListener, CallbackListener,
        RadioSelectCallback, ActionListener {

    public final Object target;
    public final int kind;

    public SessionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 12: {
                DetailsMovieActivity activity = (DetailsMovieActivity) target;
                // Granted: the user taps download again. Refused: the download cannot be stored.
                if (!Boolean.TRUE.equals(result)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_storage_permission), 0);
                }
                return;
            }
            default:
                openMenuEntry((Activity) target, (String) result);
        }
    }

    /** Kind 28: the VibeUI menu, matched by the entry's title as the menu list changes with the loaded data. */
    private void openMenuEntry(Activity activity, String title) {
        Class<?> screen = null;
        if (title.equals(activity.getString(R.string.profile))) {
            screen = ProfileActivity.class;
        } else if (title.equals(activity.getString(R.string.logout))) {
            DialogHelper.showLogoutDialog(activity, this);
        } else if (title.equals(activity.getString(R.string.download))) {
            screen = DownloadActivity.class;
        } else if (title.equals(activity.getString(R.string.settings))) {
            screen = SettingActivity.class;
        } else if (title.equals(activity.getString(R.string.menu_live_with_epg))) {
            screen = CategoriesActivity.class;
        } else if (title.equals(activity.getString(R.string.menu_catch_up))) {
            screen = CatchUpActivity.class;
        } else if (title.equals(activity.getString(R.string.menu_multiple_screen))) {
            screen = MultipleScreenActivity.class;
        } else if (title.equals(activity.getString(R.string.reload_data))) {
            // The data sync screen downloads the loaded sections again and then opens the home screen.
            activity.startActivity(new Intent(activity, DataSyncActivity.class));
            activity.finish();
        }
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen));
        }
    }

    /** Kind 28: yes in the logout dialog of the VibeUI menu. */
    @Override
    public void onLogout() {
        Activity activity = (Activity) target;
        ApiClient prefs = new ApiClient(activity);
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (prefs.isLoggedIn()) {
            new StreamAdapter(activity, 6).clearCachedJson();
            prefs.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onPositionSelected(int position) {
        switch (kind) {
            case 15:
                ((EPGTwoActivity) target).selectChannel(position);
                return;
            default: {
                // Kind 17: the image at its original size.
                GalleryActivity activity = (GalleryActivity) target;
                PosterImage image = (PosterImage) activity.imageList.get(position);
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://image.tmdb.org/t/p/original" + image.imagePath);
                intent.putExtra("page_title", activity.getString(R.string.images));
                activity.startActivity(intent);
            }
        }
    }

    /** Kind 20: the reload interval in hours; it is stored when the automation settings are saved. */
    @Override
    public void onSelected(int value) {
        SettingAutomationActivity activity = (SettingAutomationActivity) target;
        activity.intervalHours = value;
        activity.intervalText.setText(PercentFormatter.format(value, " Hours", new StringBuilder()));
    }
}
