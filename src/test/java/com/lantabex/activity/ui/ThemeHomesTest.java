package com.lantabex.activity.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lantabex.AppRun;
import com.lantabex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.stream.parser.StreamAdapter;
import data.ApiClient;
import theme.ThemeUtils;

/** The tile homes of an Xtream account, one per theme (is_theme). */
@RunWith(RobolectricTestRunner.class)
public class ThemeHomesTest {

    /** A new process, whose frames come with the clock (the snow asks for a frame from each frame). */
    @Before
    public void likeADevice() {
        AppRun.newProcess();
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void everyTileThemeDownloadsLiveTvFromItsTile() throws Exception {
        AppRun.savedXtreamLogin();
        ApiClient prefs = new ApiClient(AppRun.app());
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        for (int theme = 0; theme < 10; theme++) {
            prefs.editor.putInt("is_theme", theme).apply();
            ThemeUtils.goHome(from);
            Activity home = AppRun.open(AppRun.started());

            home.findViewById(R.id.select_live).performClick();
            // the layout's cover is gone before the download too: its date tells the download's end
            AppRun.idleUntil(home.getClass().getSimpleName() + "'s live TV", () -> !prefs.getDate("date_tv").isEmpty()
                    && home.findViewById(R.id.vw_live_tv).getVisibility() == View.GONE);

            String name = home.getClass().getSimpleName();
            assertTrue(name, new StreamAdapter(AppRun.app(), 6).getStringPref("json_live", "").contains("News One"));
            assertTrue(name, !prefs.getDate("date_tv").isEmpty());
            new StreamAdapter(AppRun.app(), 6).clearCachedJson();
            prefs.removeDate("date_tv");
            home.finish();
        }
    }
}
