/*
 * Replacement for appcompat's Toolbar.OnMenuItemClickListener as the merged library piece app/wrapper/MultiTypeWrapper
 * reads it from a toolbar (widget.ToolbarMenuListener).
 */
package widget;

import android.view.MenuItem;

public interface ToolbarMenuListener {
    boolean onMenuItemClick(MenuItem item);
}
