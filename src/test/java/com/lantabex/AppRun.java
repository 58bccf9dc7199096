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
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lantabex.activity.DownloadService;
import com.lantabex.utils.helper.AppDatabaseHelper;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import app.dialog.DialogHelper;
import app.stream.parser.StreamAdapter;
import catalog.SectionLoader;
import data.ApiClient;
import helper.LoginListener;
import listeners.RequestListener;
import model.PlaylistItem;
import standin.StandIns;
import tasks.PlaylistLoadTask;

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
     * The saved sign-in with the row a sign-in also keeps in the users table, made the current user: its id keys
     * favourites, recents, resume points and hidden categories.
     */
    public static void savedXtreamUser() throws IOException {
        savedXtreamLogin();
        new ApiClient(app()).setUserId(new AppDatabaseHelper(app()).addUserAccount(
                new PlaylistItem("", "Demo", "demo", "demo123", servers().baseUrl() + "/", "xui")));
    }

    /** The stand-in's M3U playlist of the demo account, loaded and saved as an M3U sign-in leaves it. */
    public static void savedPlaylist() throws IOException {
        ArrayList<?>[] entries = new ArrayList[1];
        new PlaylistLoadTask(app(), new LoginListener() {
            public void onStart() {
            }

            public void onLoginResult(String status, String message, ArrayList playlists) {
                entries[0] = playlists;
            }
        }, servers().baseUrl() + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts").execute();
        idleUntil("the playlist", () -> entries[0] != null);
        new StreamAdapter(app(), 6).putStringPref("json_playlist", new Gson().toJson(entries[0]));
        new ApiClient(app()).setLoginType("playlist");
    }

    /**
     * What a new process of the app has and a test in Robolectric's reused JVM doesn't: the manifest's content
     * provider (Picasso's) created as the system does at start, and no dialog or download queue of an earlier test.
     */
    public static void newProcess() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        DialogHelper.currentDialog = null;
        DownloadService.downloadItems.clear();
        DownloadService.downloadTitles.clear();
        DownloadService.downloadPaths.clear();
        DownloadService.downloadUrls.clear();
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

    /** The device on a network of this type (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE ...). */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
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

    /** The next screen the app started, taken off the list of started screens; or null. */
    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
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

    /** Creates and shows this screen, started without extras. */
    public static <T extends Activity> T open(Class<T> screen) {
        return screen.cast(open(new Intent(app(), screen)));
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

    /** The first view under root that shows this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under view (or view itself) that listens for taps, or null. */
    public static View listening(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = listening(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps what shows this text (the view, or the nearest parent that takes taps), as a user does, and idles. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text + ": " + texts(root));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** The view with this id (0: the row itself) of a list's row, once the list has laid the row out. */
    public static View row(RecyclerView list, int position, int id) {
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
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
