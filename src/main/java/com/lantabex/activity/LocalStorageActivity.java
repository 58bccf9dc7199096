/*
 * Lists local video files read from MediaStore in a staggered grid, optionally narrowed to one
 * parent folder, and asks for the storage permission that fits the Android version. onCreate sets
 * up the views, posts a delayed task, loads ads only on devices that are not TV boxes, and starts
 * a load task only when the permission is already granted. Otherwise checkStoragePermission
 * launches the request, whose result goes to LocalStorageCallbacks. queryVideos turns cursor rows
 * into VideoItems through readVideo. filterByFolder selects from allVideos by currentFolder, and
 * displayVideos copies a list into displayedVideos and rebinds the grid.
 */
package com.lantabex.activity;

import android.content.ContentUris;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.callbacks.CallbackDispatcher;
import app.callbacks.CatchUpUpdateTask;
import app.callbacks.LocalStorageCallbacks;
import app.callbacks.LocalStorageClickListener;
import app.config.AppConfig;
import app.dialog.DialogHelper;
import app.notification.EmptyContinuation;
import app.notification.ServiceLocator;
import app.tasks.TaskRunnable;
import app.ui.list.CategoryAdapter;
import app.ui.list.HomeAdapter;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lantabex.R;

import display.ThemeApplier;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.WeakHashMap;

import startup.AppInitializer;

import app.callbacks.InsetsPaddingListener;

import prefs.PrefsHelper;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

import model.VideoItem;

public class LocalStorageActivity extends BaseActivity {

    public static final int REQUEST_ID = 0;
    /**
     * Holds every video found. filterByFolder only reads it and hands out copies or new lists.
     */
    public ArrayList allVideos;
    public ArrayList folders;
    /**
     * Holds either the localized all-videos label, which means no filter, or a parent folder name
     * that is compared against each video's path.
     */
    public String currentFolder;
    public CategoryAdapter folderAdapter;
    /**
     * The list the current grid adapter reads. displayVideos replaces its contents in place.
     */
    public ArrayList displayedVideos;
    public RecyclerView videoList;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;
    public RecyclerView folderList;


    /**
     * The result of the runtime permission request is delivered to LocalStorageCallbacks.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new LocalStorageCallbacks(this));
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 4));

    @Override
    public final int F() {
        return R.layout.activity_themes_local_storage;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        View themeBackground = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsCallback = new InsetsPaddingListener(29);
        ViewCompat.setOnApplyWindowInsetsListener(themeBackground, insetsCallback);

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        progressDialog = new ProgressDialog(this);
        allVideos = new ArrayList();
        displayedVideos = new ArrayList();
        folders = new ArrayList();
        // Starting with the all-videos label makes the first filterByFolder call return every
        // video.
        currentFolder = getString(R.string.local_all_videos);

        findViewById(R.id.iv_picker_video).setOnClickListener(new LocalStorageClickListener(this, 0));

        findViewById(R.id.iv_exit).setOnClickListener(new LocalStorageClickListener(this, 1));


        emptyContainer = findViewById(R.id.fl_empty);
        videoList = findViewById(R.id.rv);
        folderList = findViewById(R.id.rv_folder);

        // The grid has 5 columns on TV boxes and 3 otherwise. GAP_HANDLING_NONE stops the
        // staggered layout from moving items between columns to close gaps.
        int spanCount = DeviceUtils.isTvBox(this) ? 5 : 3;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        videoList.setLayoutManager(layoutManager);
        videoList.setItemAnimator(new DefaultItemAnimator());
        folderList.setLayoutManager(new GridLayoutManager(this, 1));
        folderList.setItemAnimator(new DefaultItemAnimator());

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        androidx.fragment.app.y0_2 backCallback = new androidx.fragment.app.y0_2(this, 7);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // Runs the task on the main thread 600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 22), 600L);

        // Ads load only on devices that are not TV boxes, after AppInitializer runs. A rewarded ad
        // loads when any one of the five AppConfig flags is true.
        if (!DeviceUtils.isTvBox(this)) {
            new AppInitializer(this).init();

            if (AppConfig.isAppForeground || AppConfig.isOptedOut || AppConfig.isLoggingEnabled
                    || AppConfig.isCached || AppConfig.isInitialized) {

                RewardedAd.load(getApplicationContext(), AppConfig.adUnitId, new AdRequest.Builder().build(), new RewardedAdCallback());
            }
            // An interstitial loads only when isVideoPlaying is TRUE; a null value counts as
            // false.
            if (Boolean.TRUE.equals(AppConfig.isVideoPlaying)) {

                // Request non-personalized ads
                Bundle extras = PrefsHelper.createBundle("npa", "1");
                InterstitialAd.load(getApplicationContext(), AppConfig.placementId,
                        new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build(), new InterstitialAdCallback());
            }
        }

        ServiceLocator.getNotifications2().requestPermission(false, new EmptyContinuation());

        // When the permission is missing, the check has already launched the request, and the load
        // task is not started here.
        if (checkStoragePermission()) {
            new CatchUpUpdateTask(this, 6).execute();
        }
    }

    /**
     * Picks the permission by SDK level: READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE for
     * API 29 to 32, and WRITE_EXTERNAL_STORAGE below 29. If it is not granted, the request is
     * launched and false is returned; otherwise it returns true.
     */
    public final Boolean checkStoragePermission() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? android.Manifest.permission.READ_MEDIA_VIDEO
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? android.Manifest.permission.READ_EXTERNAL_STORAGE
                : android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission);
            return false;
        }
        return true;
    }

    /**
     * Selects MP4 and AVI videos, newest modified first. A null cursor gives an empty list, and
     * finally closes the cursor even if readVideo throws.
     */
    public static ArrayList queryVideos(LocalStorageActivity activity) {
        ArrayList result = new ArrayList();
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DATA, MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.ORIENTATION},
                MediaStore.Video.Media.MIME_TYPE + "=? OR " + MediaStore.Video.Media.MIME_TYPE + "=?",
                new String[]{"video/mp4", "video/x-msvideo"},
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
        );
        if (cursor == null) return result;
        try {
            while (cursor.moveToNext()) {
                result.add(readVideo(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * _ID, TITLE and DATA must exist, because getColumnIndexOrThrow throws otherwise. Orientation,
     * width and height fall back to 0 when they cannot be read.
     */
    public static VideoItem readVideo(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

        int orientation = 0;
        try {
            orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ORIENTATION));
        } catch (Exception ignored) {
        }

        int videoWidth = 0;
        try {
            videoWidth = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
        } catch (Exception ignored) {
        }

        int videoHeight = 0;
        try {
            videoHeight = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
        } catch (Exception ignored) {
        }

        // Rotated videos report width and height swapped
        if (orientation == 90 || orientation == 270) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }

        // For example, 1920x1080 with orientation 90 becomes 1080x1920 and is not landscape. A
        // square frame counts as landscape, and an unknown size of 0 never does.
        boolean isLandscape = videoWidth > 0 && videoHeight > 0 && videoWidth >= videoHeight;
        String uriString = contentUri.toString();
        VideoItem video = new VideoItem();
        video.title = name;
        video.path = data;
        // uri is the content URI built from _ID, while path keeps the raw file path from DATA.
        video.uri = uriString;
        video.isLandscape = isLandscape;
        video.orientation = orientation;
        video.width = videoWidth;
        video.height = videoHeight;
        return video;
    }

    public final ArrayList filterByFolder() {
        if (currentFolder.equals(getString(R.string.local_all_videos))) {
            // Returns a copy, so changes to the result never reach allVideos.
            return new ArrayList(allVideos);
        }
        ArrayList filtered = new ArrayList();
        for (Object item : allVideos) {
            VideoItem video = (VideoItem) item;
            String path = video.path;
            // For example, "/storage/emulated/0/Movies/clip.mp4" yields the folder "Movies".
            // "/clip.mp4" has its last slash at index 0 and is skipped.
            int lastSlash = path.lastIndexOf("/");
            if (lastSlash > 0) {
                int secondLastSlash = path.lastIndexOf("/", lastSlash - 1);
                if (secondLastSlash >= 0 && lastSlash > secondLastSlash) {
                    String folderName = path.substring(secondLastSlash + 1, lastSlash);
                    if (folderName.equals(currentFolder)) {
                        filtered.add(video);
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * A new adapter is created for each non-empty list. An empty list leaves the old adapter in
     * place, but the grid is hidden.
     */
    public final void displayVideos(ArrayList videos) {
        displayedVideos.clear();
        displayedVideos.addAll(videos);
        if (!displayedVideos.isEmpty()) {
            HomeAdapter videoAdapter = new HomeAdapter(displayedVideos, new LocalStorageCallbacks(this));
            videoList.setAdapter(videoAdapter);
            updateVisibility();
        } else {
            updateVisibility();
        }
    }

    /**
     * When the list is empty, the old empty row is removed before a new one is inflated with its
     * sub-message hidden. On TV boxes the grid takes focus so the remote can move through it.
     */
    public final void updateVisibility() {
        if (!displayedVideos.isEmpty()) {
            videoList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) videoList.requestFocus();
        } else {
            videoList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The BACK key opens the exit dialog instead of finishing the activity directly.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogHelper.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate() so the rebuilt activity does not recreate again.
        // onCreate then runs anew and repeats the ad requests.
        if (Boolean.TRUE.equals(AppConfig.personalizedAds)) {
            AppConfig.personalizedAds = false;
            recreate();
        }
        super.onResume();
    }

}
