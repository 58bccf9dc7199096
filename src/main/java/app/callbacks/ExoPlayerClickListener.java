/*
 * Routes clicks on ExoPlayerActivity controls by mode, mostly by forwarding to a single activity
 * method. Mode 1 cycles the player view's resize setting. Mode 10 plays a short pulse on the lock
 * overlay before a PlayerActionRunnable runs. Mode 0 and any unlisted mode both dismiss the
 * overlays.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.common.C;

import app.config.AppConfig;

import com.lantabex.activity.ExoPlayerActivity;

import actions.AnimationEndAction;

public final class ExoPlayerClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; values 0 to 11 have their own branch, and any other value falls to
     * the default.
     */
    public final int mode;

    public final ExoPlayerActivity activity;

    public ExoPlayerClickListener(ExoPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.dismissOverlays();
                break;
            }
            case 1: {
                // Both the player and its view must exist; otherwise the click is ignored and
                // resizeMode stays unchanged.
                if (activity.player == null) {
                    return;
                }
                if (activity.playerView == null) {
                    return;
                }
                // Cycles through the resize modes
                if (activity.resizeMode != 1) {
                    // The stored state steps 1 -> 2 -> 3 -> 1, setting view resize mode 3, 4 and 0
                    // respectively. Any other stored value is reset to 1 without changing the
                    // view.
                    if (activity.resizeMode == 2) {
                        activity.playerView.setResizeMode(4);
                        activity.resizeMode = 3;
                    } else if (activity.resizeMode == 3) {
                        activity.playerView.setResizeMode(0);
                        activity.resizeMode = 1;
                    } else {
                        activity.resizeMode = 1;
                    }
                } else {
                    activity.playerView.setResizeMode(3);
                    activity.resizeMode = 2;
                }
                // Applied after every step, including the reset-to-1 case, and the controller is
                // then shown.
                activity.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                activity.playerView.showController();
                break;
            }
            case 2: {
                activity.setInfoVisible(true);
                break;
            }
            case 3: {
                Boolean debugMode = AppConfig.debugMode;
                activity.finish();
                break;
            }
            case 4:
                activity.playerView.hideController();
                return;
            case 5: {
                activity.playNextEpisode();
                break;
            }
            case 6:
                activity.playerView.hideController();
                // The next-episode button is hidden along with the controller before the dialog
                // appears.
                activity.episodesNextButton.setVisibility(View.GONE);
                activity.setDialogVisible(true);
                return;
            case 7: {
                activity.pipHandlerPlaceholder();
                break;
            }
            case 8: {
                activity.showLockOverlay();
                break;
            }
            case 9: {
                // Toggles between locked and unlocked, starting from the activity's current flag.
                activity.setLocked(!activity.isLocked);
                break;
            }
            case 10: {
                Runnable runnable = new PlayerActionRunnable(activity, 1);
                View lockContent = activity.lockOverlayContent;
                // Without an overlay content view the runnable runs at once, and no animation
                // plays.
                if (lockContent == null) {
                    runnable.run();
                } else {
                    // Any running animation is cancelled and the view is reset to visible, opaque
                    // and unscaled. Repeated taps therefore start the 140 ms grow to 1.1x from the
                    // same state. The runnable is handed to the AnimationEndAction.
                    lockContent.animate().cancel();
                    activity.lockOverlayContent.setVisibility(View.VISIBLE);
                    activity.lockOverlayContent.setAlpha(1f);
                    activity.lockOverlayContent.setScaleX(1f);
                    activity.lockOverlayContent.setScaleY(1f);
                    activity.lockOverlayContent.animate()
                            .scaleX(1.1f)
                            .scaleY(1.1f)
                            .setDuration(140)
                            .withEndAction(new AnimationEndAction(15, activity, runnable))
                            .start();
                }
                break;
            }
            case 11: {
                activity.setInfoVisible(false);
                break;
            }
            default: {
                activity.dismissOverlays();
            }
        }
    }
}
