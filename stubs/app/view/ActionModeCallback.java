/*
 * Replacement for appcompat's ActionMode.Callback, as the merged library piece app/dispatch3/MultiTypeHolder
 * implements it (app.view.ActionModeCallback).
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
