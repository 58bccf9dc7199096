/*
 * Replacement for appcompat's ActionMode.Callback, as the merged library piece app/media/core/MultiRoleWrapper
 * implements and wraps it (actionmode.ModeCallback).
 */
package actionmode;

import android.view.Menu;
import android.view.MenuItem;

public interface ModeCallback {
    boolean onCreateActionMode(SupportMode mode, Menu menu);

    boolean onPrepareActionMode(SupportMode mode, Menu menu);

    boolean onActionItemClicked(SupportMode mode, MenuItem item);

    void onDestroyActionMode(SupportMode mode);
}
