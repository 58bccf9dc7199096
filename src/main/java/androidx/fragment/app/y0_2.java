package androidx.fragment.app;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;

import app.dialog.DialogHelper;

/**
 * The system Back of a screen (gesture or navigation bar), registered with its OnBackPressedDispatcher; kind names
 * the screen, and each kind does what that screen's Back key does in its onKeyDown. 1 AboutUs and 20 YouTubePlayer
 * close; 4 ExoPlayer, 5 ExoPlayerLive and 19 Web run their own Back-key handling (unlock, overlays, the TV remote's
 * steps, web history); the entry, sign-in and home screens (2 AddPlaylist, 3 AddSingleURL, 7 LocalStorage,
 * 11 Playlist, 13 SelectPlayer, 14 SignIn, 15 SignInCode, 16 SignInDevice, 17 SingleStream, 18 UsersList,
 * 22 Christmas, 29 Sports) ask whether to leave the app.
 */
public final class y0_2 extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public y0_2(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1:
            case 20:
                activity.finish();
                return;
            case 4:
            case 5:
            case 19:
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return;
            default:
                DialogHelper.showExitDialog(activity);
        }
    }
}
