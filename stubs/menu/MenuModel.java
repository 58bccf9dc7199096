/*
 * Replacement for appcompat's MenuBuilder as the merged library piece app/wrapper/MultiTypeWrapper receives it
 * (menu.MenuModel): a menu's items.
 */
package menu;

import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuModel {
    public final List<MenuItem> items = new ArrayList<>();
}
