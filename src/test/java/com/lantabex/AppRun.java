package com.lantabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import catalog.SectionLoader;
import data.ApiClient;
import listeners.RequestListener;
import standin.StandIns;

/**
 * Runs the app under Robolectric the way a user meets it: the stand-in servers of stubs/standin (started once per
 * test JVM, which points the app's placeholder hosts at them), the launcher, and the screens it opens.
 */
public final class AppRun {
    private static StandIns servers;

    /** The stand-in servers, serving stubs/standin/data.json. */
    public static synchronized StandIns servers() throws IOException {
        if (servers == null) {
            servers = StandIns.start(Path.of("stubs/standin/data.json"), 0);
        }
        return servers;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The stand-in's demo account, saved as a successful Xtream sign-in leaves it (CallbackDispatcher.onLoginEnd). */
    public static void savedXtreamLogin() throws IOException {
        ApiClient prefs = new ApiClient(app());
        prefs.setLoginType("one_ui");
        prefs.editor.putString("user_name", "demo").putString("user_pass", "demo123")
                .putString("server_url", servers().baseUrl() + "/").putBoolean("islogged", true).apply();
    }

    /**
     * Downloads live TV, movies and series of the saved account into the app's cache with the home screens' own
     * loader, and dates the sections as the homes do.
     */
    public static void downloadSections() {
        String[] dates = {"date_tv", "date_movies", "date_series"};
        for (int kind = 0; kind < 3; kind++) {
            String[] status = new String[1];
            new SectionLoader(app(), new RequestListener() {
                public void onStart() {
                }

                public void onRequestEnd(String result, String message) {
                    status[0] = result;
                }
            }, kind).execute();
            idleUntil("section " + kind, () -> status[0] != null);
            if (!"1".equals(status[0])) {
                throw new AssertionError("section " + kind + " not loaded: " + status[0]);
            }
            new ApiClient(app()).saveDate(dates[kind]);
        }
    }

    /** No network: the device reports no active connection. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Lets the main looper and the app's background work run until the test's condition holds, or fails. */
    public static void idleUntil(String what, java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).peekNextStartedActivity();
    }

    /**
     * Starts the launcher and follows the app until it opens its first screen (started, created and shown) or shows
     * a dialog; returns the screen, or the launcher when a dialog stopped it.
     */
    public static Activity launch() throws IOException {
        servers();
        ActivityController<com.lantabex.activity.LauncherActivity> launcher =
                Robolectric.buildActivity(com.lantabex.activity.LauncherActivity.class).setup();
        idleUntil("the launcher's first screen or dialog",
                () -> nextStarted() != null || ShadowDialog.getLatestDialog() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            return launcher.get();
        }
        return open(next);
    }

    /** Creates and shows the screen an intent names, as the system would after startActivity. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a screen (or the dialog on top of it) shows, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static View shownRoot(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws a view as it is laid out now into a PNG file (needs Robolectric's native graphics). */
    public static void screenshot(View root, String file) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1280;
        int height = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
