/*
 * Replacement for the private members of appcompat's Toolbar that the merged library piece
 * app/wrapper/MultiTypeWrapper reads: b0 its menu host (a(item) offers an item to the menu providers) and d0 its menu
 * item listener.
 */
package appbar;

import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import widget.ToolbarMenuListener;

public class Toolbar {
    public final MenuHost b0 = new MenuHost();
    public ToolbarMenuListener d0;

    public static final class MenuHost {
        public final List<ToolbarMenuListener> providers = new ArrayList<>();

        public boolean a(MenuItem item) {
            for (ToolbarMenuListener provider : providers) {
                if (provider.onMenuItemClick(item)) {
                    return true;
                }
            }
            return false;
        }
    }
}
