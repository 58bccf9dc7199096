/*
 * Replacement for media3-ui's PlayerControlView as the merged library piece
 * androidx/nemosofts/material/ClickActionListener drives it (player.MediaPlayer): the full-screen toggle, the player,
 * and the settings window with its speed and track lists.
 */
package player;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import media.Lifecycle;

public class MediaPlayer extends FrameLayout {
    public boolean toggled;
    public Lifecycle lifecycle;
    public final SettingsAdapter settingsAdapter = new SettingsAdapter();
    public final PopupWindow settingsWindow;
    public RecyclerView.Adapter speedAdapter;
    public TrackSelectionAdapter trackSelectionAdapter;
    public RecyclerView.Adapter shownAdapter;

    public MediaPlayer(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
        trackSelectionAdapter = new TrackSelectionAdapter(this);
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    /** Shows the given list in the settings window. */
    public void showSettings(RecyclerView.Adapter adapter) {
        shownAdapter = adapter;
        settingsWindow.dismiss();
        if (isAttachedToWindow()) {
            settingsWindow.showAsDropDown(this);
        }
    }

    /** The settings list: its descriptions, by row (0 speed, 1 tracks). */
    public static final class SettingsAdapter {
        public final Object descriptions = new String[2];
    }
}
