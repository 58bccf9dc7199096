/*
 * Replacement for appcompat's MenuBuilder.Callback as the merged library piece app/wrapper/MultiTypeWrapper implements
 * it (menu.MenuCallback): an item of the menu is chosen, or the menu changes.
 */
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void updateMenu(MenuModel menu);
}
