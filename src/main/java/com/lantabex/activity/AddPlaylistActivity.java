/*
 * Lets the user add a playlist either by picking a local file or by typing a URL, and a radio
 * group switches between the two input panels. onCreate builds a progress dialog, a StreamAdapter,
 * an AppDatabaseHelper and an ApiClient. It starts TV boxes in URL mode and other devices in
 * browse mode, and wires five controls to PlaylistClickListener instances, each with its own
 * integer. Two activity-result launchers, one requesting a permission and one starting an
 * activity, both report to PlaylistResultCallback. The chosen path, the mode flag and the helpers
 * are public fields these listener objects receive through the activity, and the database helper
 * is closed in onDestroy.
 */
package com.lantabex.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;

import display.ThemeApplier;

import callbacks.PlaylistClickListener;
import callbacks.PlaylistResultCallback;

import com.bumptech.glide.d_2;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import androidx.core.view.ViewCompat;

import data.ApiClient;

import app.dialog.DialogHelper;

import java.util.WeakHashMap;

import androidx.activity.result.ActivityResultLauncher;

import app.callbacks.InsetsPaddingListener;

import app.stream.parser.StreamAdapter;

import app.tasks.TaskRunnable;

import theme.ThemeUtils;

public class AddPlaylistActivity extends BaseActivity {

    @Override
    public final int F() {
        return R.layout.activity_sign_in_playlist;
    }

    public ApiClient prefsHelper;
    public EditText nameInput, urlInput;
    public TextView browseButton, browseLabel;
    /**
     * This boxed flag starts true, but setBrowseMode overwrites it during onCreate, so from then
     * on it matches the visible panel.
     */
    public Boolean browseMode = true;
    /**
     * Path of the chosen playlist file, where empty means nothing has been picked yet. resetForm
     * returns it to empty.
     */
    public String selectedPath = "";
    public ProgressDialog progressDialog;
    public AppDatabaseHelper playlistHelper;
    public StreamAdapter sessionHelper;
    public ActivityResultLauncher contentLauncher;
    public ActivityResultLauncher fallbackLauncher;

    // MIME types accepted for playlist files
    public static final String[] mimeTypes = new String[]{
            "audio/mpegurl",
            "audio/x-mpegurl",
            "application/x-mpegurl",
            "application/vnd.apple.mpegurl"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);

        View themeBg = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(8);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);
        d_2.r(this);
        d_2.s(this);
        d_2.t(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        progressDialog = new ProgressDialog(this);
        sessionHelper = new StreamAdapter(this, 6);
        playlistHelper = new AppDatabaseHelper(this);

        prefsHelper = new ApiClient(this);

        nameInput = findViewById(R.id.et_any_name);
        urlInput = findViewById(R.id.et_url);
        browseButton = findViewById(R.id.btn_browse);
        browseLabel = findViewById(R.id.tv_browse);

        RadioGroup radioGroup = findViewById(R.id.rg);
        // TV boxes check rd_2, show the URL panel and focus the name field, while other devices
        // check rd_1 and show the browse panel. The radio check and setBrowseMode are paired so
        // the checked button and the visible panel agree.
        if (DeviceUtils.isTvBox(this)){
            nameInput.requestFocus();
            radioGroup.check(R.id.rd_2);
            setBrowseMode(false);
        }else {
            radioGroup.check(R.id.rd_1);
            setBrowseMode(true);
        }

        // One listener class serves all five controls, told apart by the integers 0 to 4 passed
        // with this activity.
        findViewById(R.id.rd_1).setOnClickListener(new PlaylistClickListener (this, 0));
        findViewById(R.id.rd_2).setOnClickListener(new PlaylistClickListener (this, 1));
        findViewById(R.id.ll_btn_add).setOnClickListener(new PlaylistClickListener (this, 2));
        findViewById(R.id.btn_list_users).setOnClickListener(new PlaylistClickListener (this, 3));
        browseButton.setOnClickListener(new PlaylistClickListener (this, 4));

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why both launchers are created here in onCreate rather than on a click.
        this.contentLauncher = this.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new PlaylistResultCallback(this, 0)
        );
        this.fallbackLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PlaylistResultCallback(this, 1)
        );

        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 2));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back on this screen opens the exit dialog instead of finishing, and returning
                // true stops the default back handling.
                DialogHelper.showExitDialog(AddPlaylistActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy complete even if the helper was never created.
        if (playlistHelper != null) {
            playlistHelper.close();
        }
        super.onDestroy();
    }

    /**
     * Clears the chosen file, empties its label and gives the browse button the danger background.
     * It then posts a TaskRunnable to the main looper with zero delay, so the runnable runs after
     * the current message rather than inline.
     */
    public final void resetForm() {
        selectedPath = "";
        browseLabel.setText("");
        browseButton.setBackgroundResource(R.drawable.focused_btn_danger);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new TaskRunnable(this, 12), 0);
    }

    /**
     * When isEnable is true, the add icon is shown, the progress bar is hidden, and on a TV box
     * focus returns to the add button. When it is false, the icon is swapped for the progress bar
     * while work runs.
     */
    public final void showAddProgress(boolean isEnable) {
        if (isEnable) {
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps browseMode and the panels in step: true shows ll_browse and hides ll_url, and false
     * does the opposite, so exactly one input panel is visible.
     */
    public final void setBrowseMode(boolean enabled) {
        this.browseMode = enabled;
        findViewById(R.id.ll_browse).setVisibility(enabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_url).setVisibility(enabled ? View.GONE : View.VISIBLE);
    }
}
