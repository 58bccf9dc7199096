/*
 * Replacement for appcompat's ToolbarActionBar menu listener, as the merged library piece app/wrapper/MultiTypeWrapper
 * reads it (appbar.ToolbarMenuCallback): the action bar, whose window callback is told of chosen items.
 */
package appbar;

import android.view.MenuItem;
import android.view.Window;

import widget.ToolbarMenuListener;

public final class ToolbarMenuCallback implements ToolbarMenuListener {
    public final ActionBar actionBar;

    public ToolbarMenuCallback(Window.Callback windowCallback) {
        this.actionBar = new ActionBar(windowCallback);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return actionBar.windowCallback.onMenuItemSelected(0, item);
    }

    public static final class ActionBar {
        public final Window.Callback windowCallback;

        public ActionBar(Window.Callback windowCallback) {
            this.windowCallback = windowCallback;
        }
    }
}
