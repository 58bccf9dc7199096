/*
 * Replacement for appcompat's AppCompatDelegateImpl action-mode state, as the merged library piece
 * app/media/core/MultiRoleWrapper ends an action mode with it (compat.CompatDelegate).
 */
package compat;

import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

public class CompatDelegate {
    public final Window window;
    public final View subDecor;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnim;
    public Object appCompatCallback;
    public app.view.SupportActionMode actionMode;
    public int backCallbackUpdates;

    public CompatDelegate(Window window, View subDecor) {
        this.window = window;
        this.subDecor = subDecor;
    }

    public void updateBackInvokedCallbackState() {
        backCallbackUpdates++;
    }
}
