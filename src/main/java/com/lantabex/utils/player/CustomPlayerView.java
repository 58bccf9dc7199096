package com.lantabex.utils.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.lantabex.R;

import app.dispatch.DispatchRunnable;
import ui.listeners.BrightnessControl;

/**
 * The players' video view: media3's PlayerView with all its attributes (app:controller_layout_id among them), whose
 * message line also shows the volume keys' level, and whose left half changes the screen brightness on a vertical
 * swipe.
 */
public class CustomPlayerView extends PlayerView {

    /** Clears the volume indicator; the players post it 800 ms after the last volume key. */
    public final Runnable hideVolumeRunnable = new DispatchRunnable(this, 12);
    public final TextView errorTextView;
    public BrightnessControl brightnessControl;
    public final int touchSlop;
    public float lastTouchY;
    public boolean adjustingBrightness;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        errorTextView = findViewById(R.id.exo_error_message);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBrightnessControl(BrightnessControl brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    /** The speaker icon beside the volume level: muted when hasVolume is false. */
    public void setIconVolume(boolean hasVolume) {
        if (errorTextView != null) {
            errorTextView.setCompoundDrawablesWithIntrinsicBounds(
                    hasVolume ? R.drawable.media3_icon_volume_up : R.drawable.media3_icon_volume_off, 0, 0, 0);
        }
    }

    /** The message line in the error colour (true) or as a plain indicator (false). */
    public void setHighlight(boolean highlight) {
        if (errorTextView != null) {
            errorTextView.setTextColor(highlight ? Color.RED : Color.WHITE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (brightnessControl == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                adjustingBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastTouchY - event.getY();
                if (event.getX() < getWidth() / 2F && (adjustingBrightness || Math.abs(dy) > touchSlop)) {
                    adjustingBrightness = true;
                    brightnessControl.changeBrightness(dy / getHeight());
                    lastTouchY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (adjustingBrightness) {
                    adjustingBrightness = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
