/*
 * Checks that the Sports and MovieUi homes load the posters they are given. Each test replaces
 * Picasso's process-wide singleton with a loader whose request handler answers any host ending in
 * ".example", records each address it serves in images and returns an 8 x 4 bitmap. The test then
 * opens the activity, waits until the view shows that bitmap, and compares the recorded addresses.
 * The After method clears the singleton again.
 */
package com.lantabex.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lantabex.AppRun;
import com.lantabex.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;

/** The themes' own jobs: the poster banners the owner's panel names for the Sports and MovieUi homes. */
@RunWith(RobolectricTestRunner.class)
public class PosterBannersTest {
    /**
     * Addresses the test handler served, in request order; JUnit builds a new instance for each
     * test, so the list starts empty each time.
     */
    private final List<String> images = new ArrayList<>();

    /** The poster host can't be reached here: the test's image loader answers for it with a small picture. */
    private void imagesFromTheTest() {
        // Picasso.setSingletonInstance throws if a singleton already exists, so the current one is
        // cleared by reflection first.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Picasso.setSingletonInstance(new Picasso.Builder(AppRun.app()).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                // Only these hosts are answered here; any other request falls to Picasso's own
                // handlers.
                return data.uri.getHost().endsWith(".example");
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                // Recorded before answering, so the assertions can see which poster was asked for
                // even if the image never reaches the view.
                images.add(request.uri.toString());
                // The width of 8 is what the idle conditions use to tell this bitmap from the
                // layout's placeholder.
                return new Result(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
            }
        }).build());
    }

    @Before
    public void newProcess() {
        AppRun.newProcess();
    }

    @After
    public void defaultImageLoader() {
        // Without this, the next test would find this test's loader still installed.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    @Test
    public void sportsShowsThePosterOfTheOwnersPanel() throws Exception {
        imagesFromTheTest();
        AppRun.savedXtreamLogin();

        SportsActivity home = AppRun.open(SportsActivity.class);
        ImageView poster = home.findViewById(R.id.iv_poster_1);
        // the layout's own placeholder is a picture too: the poster is the loader's 8 x 4 one
        AppRun.idleUntil("the poster", () -> poster.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth() == 8);

        // Exactly one request is expected; a second address here would fail the test.
        assertEquals(List.of("https://panel.example/posters/final.png"), images);
    }

    @Test
    public void movieUiTurnsThroughItsPostersEveryTwentySeconds() throws Exception {
        imagesFromTheTest();
        AppRun.savedXtreamLogin();
        try {
            MovieUiActivity home = AppRun.open(MovieUiActivity.class);
            ImageView banner = home.findViewById(R.id.iv_banner);
            // the layout's own placeholder is a picture too: the poster is the loader's 8 x 4 one
            AppRun.idleUntil("the first poster", () -> banner.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 8);
            assertEquals(List.of("https://panel.example/posters/night-chase.png"), images);

            // Advances the main looper's clock by twenty seconds and runs the tasks due by then,
            // so the banner's timer moves to the next poster.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            // The image load finishes off the main thread, so the test waits for the second
            // recorded address before reading it.
            AppRun.idleUntil("the second poster", () -> images.size() == 2);
            assertEquals("https://panel.example/posters/last-stand.png", images.get(1));
        } finally {
            // These static fields outlive the activity; resetting them in finally keeps them clean
            // even when an assertion fails.
            AppConfig.impressionLog.clear();
            AppConfig.viewCount = 0;
        }
    }
}
