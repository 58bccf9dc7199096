/*
 * Drives the live TV or series load on the OneUI screen, chosen by kind. kind 0 handles live TV
 * under the "date_tv" key, and any other value handles series under "date_series". onStart shows
 * the loading view, resets that section's progress count and bar, and posts a DelayedTask on the
 * matching handler. onEnd hides the loading view; on status "1" it posts a OneUiProgressTask and
 * saves the date, otherwise it removes the date and hides the bar. Each section has its own
 * handler, counter and bar.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.ui.OneUIActivity;

import listeners.ResultCallback;
import tasks.DelayedTask;
import prefs.PrefsHelper;

public final class DateSyncCallback implements ResultCallback {
    public final int kind;
    public final OneUIActivity activity;

    public DateSyncCallback(OneUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 0:
                OneUIActivity.showLoading(this.activity);
                
                // Show the live TV related views
                this.activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                
                this.activity.liveProgress.setVisibility(View.VISIBLE);
                // The counter and bar are zeroed before the DelayedTask with code 20 is posted
                // after 20 ms; the series branch does the same with code 21 on seriesHandler.
                this.activity.liveProgressCount = 0;
                this.activity.liveProgress.setProgress(0);
                activity.liveHandler.postDelayed(new DelayedTask(this, 20), 20L);
                break;
            default:
                OneUIActivity.showLoading(this.activity);
                this.activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                this.activity.seriesProgress.setVisibility(View.VISIBLE);
                this.activity.serialsProgressCount = 0;
                this.activity.seriesProgress.setProgress(0);
                activity.seriesHandler.postDelayed(new DelayedTask(this, 21), 20L);
                break;
        }
    }

    @Override
    public void onEnd(String status, String message) {
        switch (this.kind) {
            case 0:
                // A finishing activity gets no UI updates, and its stored date is left untouched.
                if (!this.activity.isFinishing()) {
                    this.activity.hideLoading();
                    if (status.equals("1")) {
                        // Only the live branch pushes the current liveProgressCount into the bar
                        // before posting OneUiProgressTask with code 1. The series branch posts
                        // code 4 without that step.
                        this.activity.liveProgress.setProgress(this.activity.liveProgressCount);
                        activity.liveHandler.postDelayed(new OneUiProgressTask(this.activity, 1), 10L);
                        // The date is saved before readFlag reads the same key. updateSection
                        // receives false after a save and true after a removal.
                        this.activity.prefs.saveDate("date_tv");
                        this.activity.updateSection(PrefsHelper.readFlag(this.activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        this.activity.prefs.removeDate("date_tv");
                        this.activity.updateSection(PrefsHelper.readFlag(this.activity.prefs, "date_tv"), "date_tv", true);
                        this.activity.liveProgress.setVisibility(View.GONE);
                        // Status "3" shows the passed message through Toasty; any other status
                        // that is not "1" shows the fixed not-connected string.
                        if (status.equals("3")) {
                            Toasty.makeText(this.activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(this.activity, this.activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                if (!this.activity.isFinishing()) {
                    this.activity.hideLoading();
                    if (status.equals("1")) {
                        activity.seriesHandler.postDelayed(new OneUiProgressTask(this.activity, 4), 10L);
                        this.activity.prefs.saveDate("date_series");
                        this.activity.updateSection(PrefsHelper.readFlag(this.activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(this.activity, this.activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        this.activity.prefs.removeDate("date_series");
                        // Same failure path as live TV but on the series key and bar, so a failed
                        // series load leaves the live section as it was.
                        this.activity.updateSection(PrefsHelper.readFlag(this.activity.prefs, "date_series"), "date_series", true);
                        this.activity.seriesProgress.setVisibility(View.GONE);
                        if (status.equals("3")) {
                            Toasty.makeText(this.activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(this.activity, this.activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }
}
