/*
 * Replacement for appcompat's ActionMode.Callback, as the merged library pieces app/dispatch3/MultiTypeHolder and
 * app/media/core/MultiRoleWrapper (as ModeCallback) implement it (app.view.ActionModeCallback).
 */
package app.view;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateActionMode(SupportActionMode mode, Menu menu);

    boolean onPrepareActionMode(SupportActionMode mode, Menu menu);

    boolean onActionItemClicked(SupportActionMode mode, MenuItem item);

    void onDestroyActionMode(SupportActionMode mode);
}
