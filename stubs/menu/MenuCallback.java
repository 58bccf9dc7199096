/*
 * Replacement for appcompat's MenuBuilder.Callback as the merged library piece app/wrapper/MultiTypeWrapper implements
 * it (menu.MenuCallback): an item of the menu is chosen, or the menu changes.
 */
package menu;

import android.view.MenuItem;

import app.view.menu.MenuBuilder;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void updateMenu(MenuBuilder menu);
}
