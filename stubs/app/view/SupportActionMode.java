/*
 * Replacement for appcompat's ActionMode, as the merged library piece app/dispatch3/MultiTypeHolder wraps it
 * (app.view.SupportActionMode) and app/media/core/MultiRoleWrapper is given it (as SupportMode).
 */
package app.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class SupportActionMode {
    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract View getCustomView();

    public abstract void setCustomView(View view);

    public abstract MenuInflater getMenuInflater();
}
