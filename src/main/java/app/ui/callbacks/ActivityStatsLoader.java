/*
 * Fills three counters off the UI path and then shows them on one of several themed home screens.
 * The constructor fixes the screen type through kind. doInBackground reads the series, movie and
 * live counts from that screen's helper object into firstCount, secondCount and thirdCount.
 * onPostExecute then hands those fields to PrefsHelper.setCount together with the screen's three
 * total TextViews. The fields are the only state the two phases share, so onPostExecute must run
 * after doInBackground has stored them.
 */
package app.ui.callbacks;

import android.widget.TextView;

import com.lantabex.activity.ui.ChristmasActivity;
import com.lantabex.activity.ui.HalloweenActivity;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.activity.ui.PlayBoxActivity;
import com.lantabex.activity.ui.RamadanActivity;
import com.lantabex.activity.ui.SportsActivity;
import com.lantabex.activity.ui.VUIActivity;

import androidx.nemosofts.BaseActivity;
import app.util.AsyncTaskBase;
import prefs.PrefsHelper;

/**
 * Both switches map kind the same way: 0 is Christmas, 1 Halloween, 2 OneUI, 3 PlayBox, 4 Ramadan
 * and 5 Sports. Any other value, such as 6 or -1, falls to VUI.
 */
public final class ActivityStatsLoader extends AsyncTaskBase {
    /**
     * The stored activity must be an instance of the class that kind selects. Each branch casts it
     * before its try block, so a mismatch throws ClassCastException out of the method.
     */
    public final int kind;
    public final BaseActivity activity;

    /**
     * All three start at 0 and are written in the order series, movies, live. If a read throws,
     * the counts already read keep their values and the rest stay 0; for example, a failing movie
     * read leaves firstCount set and secondCount and thirdCount at 0.
     */
    public int firstCount = 0;
    public int secondCount = 0;
    public int thirdCount = 0;

    public ActivityStatsLoader(BaseActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public String doInBackground() {
        // Returns "1" when all three reads succeed and "0" as soon as one throws. Every Exception
        // is caught, so no read failure escapes.
        switch (this.kind) {
            case 0:
                ChristmasActivity christmasActivity = (ChristmasActivity) this.activity;
                try {
                    // The Christmas screen reads through appHelper, while the other branches use
                    // dbHelper, dataLoader or loader, each called with the same three getters.
                    this.firstCount = christmasActivity.appHelper.getSeriesCount();
                    this.secondCount = christmasActivity.appHelper.getMoviesCount();
                    this.thirdCount = christmasActivity.appHelper.getLiveCount();
                    // Returned only after all three assignments, so "1" means every field holds a
                    // value just read.
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 1:
                HalloweenActivity halloweenActivity = (HalloweenActivity) this.activity;
                try {
                    this.firstCount = halloweenActivity.dbHelper.getSeriesCount();
                    this.secondCount = halloweenActivity.dbHelper.getMoviesCount();
                    this.thirdCount = halloweenActivity.dbHelper.getLiveCount();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 2:
                OneUIActivity oneUiActivity = (OneUIActivity) this.activity;
                try {
                    this.firstCount = oneUiActivity.dbHelper.getSeriesCount();
                    this.secondCount = oneUiActivity.dbHelper.getMoviesCount();
                    this.thirdCount = oneUiActivity.dbHelper.getLiveCount();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 3:
                PlayBoxActivity playBoxActivity = (PlayBoxActivity) this.activity;
                try {
                    this.firstCount = playBoxActivity.dbHelper.getSeriesCount();
                    this.secondCount = playBoxActivity.dbHelper.getMoviesCount();
                    this.thirdCount = playBoxActivity.dbHelper.getLiveCount();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 4:
                RamadanActivity ramadanActivity = (RamadanActivity) this.activity;
                try {
                    this.firstCount = ramadanActivity.dbHelper.getSeriesCount();
                    this.secondCount = ramadanActivity.dbHelper.getMoviesCount();
                    this.thirdCount = ramadanActivity.dbHelper.getLiveCount();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 5:
                SportsActivity sportsActivity = (SportsActivity) this.activity;
                try {
                    this.firstCount = sportsActivity.dataLoader.getSeriesCount();
                    this.secondCount = sportsActivity.dataLoader.getMoviesCount();
                    this.thirdCount = sportsActivity.dataLoader.getLiveCount();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            default:
                VUIActivity vUiActivity = (VUIActivity) this.activity;
                try {
                    this.firstCount = vUiActivity.loader.getSeriesCount();
                    this.secondCount = vUiActivity.loader.getMoviesCount();
                    this.thirdCount = vUiActivity.loader.getLiveCount();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        String str = (String) obj;
        // Counts are shown whatever status the background step produced, so after a failure the
        // screen shows the partial or zero values left in the fields.
        switch (this.kind) {
            case 0:
                ChristmasActivity christmasActivity = (ChristmasActivity) this.activity;
                // A finishing activity is skipped, so no counts are written into the views of a
                // closing screen.
                if (!christmasActivity.isFinishing()) {
                    // The series count goes to totalSerialsText, movies to totalMoviesText and
                    // live to totalLiveText; every branch uses the same pairing.
                    PrefsHelper.setCount(this.firstCount, christmasActivity.totalSerialsText);
                    PrefsHelper.setCount(this.secondCount, christmasActivity.totalMoviesText);
                    PrefsHelper.setCount(this.thirdCount, christmasActivity.totalLiveText);
                    return;
                }
                return;
            case 1:
                HalloweenActivity halloweenActivity = (HalloweenActivity) this.activity;
                if (!halloweenActivity.isFinishing()) {
                    PrefsHelper.setCount(this.firstCount, halloweenActivity.totalSerialsText);
                    PrefsHelper.setCount(this.secondCount, halloweenActivity.totalMoviesText);
                    PrefsHelper.setCount(this.thirdCount, halloweenActivity.totalLiveText);
                    return;
                }
                return;
            case 2:
                OneUIActivity oneUiActivity = (OneUIActivity) this.activity;
                if (!oneUiActivity.isFinishing()) {
                    PrefsHelper.setCount(this.firstCount, oneUiActivity.totalSerialsText);
                    PrefsHelper.setCount(this.secondCount, oneUiActivity.totalMoviesText);
                    PrefsHelper.setCount(this.thirdCount, oneUiActivity.totalLiveText);
                    return;
                }
                return;
            case 3:
                PlayBoxActivity playBoxActivity = (PlayBoxActivity) this.activity;
                if (!playBoxActivity.isFinishing()) {
                    PrefsHelper.setCount(this.firstCount, playBoxActivity.totalSerialsText);
                    PrefsHelper.setCount(this.secondCount, playBoxActivity.totalMoviesText);
                    PrefsHelper.setCount(this.thirdCount, playBoxActivity.totalLiveText);
                    return;
                }
                return;
            case 4:
                RamadanActivity ramadanActivity = (RamadanActivity) this.activity;
                if (!ramadanActivity.isFinishing()) {
                    PrefsHelper.setCount(this.firstCount, ramadanActivity.totalSerialsText);
                    PrefsHelper.setCount(this.secondCount, ramadanActivity.totalMoviesText);
                    PrefsHelper.setCount(this.thirdCount, ramadanActivity.totalLiveText);
                    return;
                }
                return;
            case 5:
                SportsActivity sportsActivity = (SportsActivity) this.activity;
                if (!sportsActivity.isFinishing()) {
                    PrefsHelper.setCount(this.firstCount, sportsActivity.totalSerialsText);
                    PrefsHelper.setCount(this.secondCount, sportsActivity.totalMoviesText);
                    PrefsHelper.setCount(this.thirdCount, sportsActivity.totalLiveText);
                    return;
                }
                return;
            default:
                VUIActivity vUiActivity = (VUIActivity) this.activity;
                if (!vUiActivity.isFinishing()) {
                    // Same pairing as the other branches; here the series view is just read into a
                    // local first.
                    TextView seriesView = vUiActivity.totalSerialsText;
                    PrefsHelper.setCount(this.firstCount, seriesView);
                    PrefsHelper.setCount(this.secondCount, vUiActivity.totalMoviesText);
                    PrefsHelper.setCount(this.thirdCount, vUiActivity.totalLiveText);
                    return;
                }
                return;
        }
    }
}
